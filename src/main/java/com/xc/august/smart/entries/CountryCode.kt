/*
 * Holds a country's name and code, an optional unique key and a mutable checked flag for
 * selection.
 */
package com.xc.august.smart.entries

class CountryCode(val countryName: String, val countryCode: String, val countryUnique: String = "", var checked: Boolean = false){
}
