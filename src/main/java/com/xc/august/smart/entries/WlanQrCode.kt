/*
 * Joins the SSID, password and vcode into one string, putting a padded length before each of the
 * first two.
 */
package com.xc.august.smart.entries

import java.io.Serializable

/**
 *
 * 即将传入的二维码
 */
class WlanQrCode(val ssid : String,val pass :String,var vcode:String? = null) : Serializable{

    override fun toString(): String {
       // The SSID length counts UTF-8 bytes. For SSID "ab" and password "12345678" with vcode
       // unset, the result is "02ab0812345678null".
       val size = if (ssid.toByteArray().size < 10) "0${ssid.toByteArray().size}" else "${ssid.toByteArray().size}"
        val size2 =   if (pass.length < 10) "0${pass.length}" else "${pass.length}"
         return "${size}${ssid}${size2}${pass}${vcode}"

    }
}
