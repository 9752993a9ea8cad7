/*
 * Picks the zh or en text of a LangText, falling back to the other, and returns only the contents
 * of its p blocks with HTML removed.
 */
@file:JvmName("LangTextKt")

package com.xc.august.smart.entries

import java.util.regex.Pattern

 fun LangText.str(lang: String): String {
    var str = if (lang == "zh") {
        zh ?: en ?: ""
    } else {
        en ?: zh ?: ""
    }
    //匹配p标签中内容
    val pMatcher = Pattern.compile(pHtmlRegex).matcher(str)
    val stringBuilder = StringBuilder()
    // Each paragraph becomes a line: <br> turns into a newline, other tags are removed and a
    // newline follows, e.g. "<p>a<br>b</p><p>c</p>" gives "a\nb\nc\n".
    while (pMatcher.find()) {
        stringBuilder.append(
            pMatcher.group(1)!!.replace("<br>", "\n").replace(Regex(otherHtmlRegex), "")
        )
        stringBuilder.append("\n")
    }
    // Text without any p block is returned unchanged, tags included.
    if (stringBuilder.isNotEmpty()) {
        str = stringBuilder.toString()
    }
    return str
}
