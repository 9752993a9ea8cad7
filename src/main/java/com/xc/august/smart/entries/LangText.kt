/*
 * Holds English and Chinese text plus the regex patterns that the str extension uses.
 */
package com.xc.august.smart.entries

class LangText {
    val en: String? = null
    var zh: String? = null
    val pHtmlRegex = "<p>(.*?)</p>"
    val otherHtmlRegex = "<.*?>"
}
