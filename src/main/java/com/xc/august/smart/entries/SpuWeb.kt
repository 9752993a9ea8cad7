/*
 * The html getter returns desc_zh when the language is "zh" and desc_en otherwise, and passes a
 * null through unchanged.
 */
package com.xc.august.smart.entries

import com.xc.august.smart.utils.LanguageUtils

class SpuWeb {
    val html: String?
        get() {
            return if (LanguageUtils.getLanguage() == "zh") {
                desc_zh
            } else {
                desc_en
            }
        }
    var desc_zh: String? = ""
    var desc_en: String? = ""
}
