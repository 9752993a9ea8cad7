/*
 * The des getter returns the Chinese remark when the language is "zh" and the English remark
 * otherwise, with null giving an empty string.
 */
package com.xc.august.smart.entries

import com.xc.august.smart.utils.LanguageUtils

class SkuDes {
    val des: String
        get() {
            return if (LanguageUtils.getLanguage() == "zh") {
                remarks_zh ?: ""
            } else {
                remarks_en ?: ""
            }
        }
    val remarks_zh: String? = ""
    val remarks_en: String? = ""
}
