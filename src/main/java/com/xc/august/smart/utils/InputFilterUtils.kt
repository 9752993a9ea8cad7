/*
 * Builds Android InputFilters that decide, edit by edit, whether typed or pasted text is kept.
 * Returning null keeps the edit, and returning an empty string drops the inserted text. The
 * character-class filters test only the inserted source. The hour and minute filters test the
 * whole resulting field, and the length filter counts bytes.
 */
package com.xc.august.smart.utils

import android.text.InputFilter
import android.util.Log
import java.util.regex.Pattern

object InputFilterUtils {

    //密码可为数字，英文，字符
    private const val password = "[a-zA-Z0-9-*/+.~!@#$%^&()=]"

    //数字，英文，字符，中文标点，汉字
    private const val text =
        "[a-zA-Z0-9-*;！？，。；/+.~!?@#$%^&()={}<>《》‘’”“'\"\u4e00-\u9fa5]"

    private const val hour = "^(2[0-3]|[0-1]?\\d)\$"
    private const val minute = "^([0-5]?\\d)\$"

    //数字，英文
    private const val deviceId = "[a-zA-Z0-9]"


    fun getPwdFilter(): InputFilter {
        val pattern = Pattern.compile(password)
        // find succeeds when any single character of the source is in the class, so a paste with
        // one allowed character is kept whole; a source with none is dropped.
        return InputFilter { source, start, end, dest, dstart, dend ->
            val matcher = pattern.matcher(source)
            //匹配符合的，通过
            if (!matcher.find()) {
                Log.e("msg", "!find")
                //字符不匹配
                return@InputFilter ""
            }else{
                Log.e("msg", "find")
            }
            null
        }
    }

    fun getTextFilter(): InputFilter {
        val pattern = Pattern.compile(text)
        return InputFilter { source, start, end, dest, dstart, dend ->
            val matcher = pattern.matcher(source)
            //匹配符合的，通过
            if (!matcher.find()) {
                Log.e("msg", "！find")
                //字符不匹配
                return@InputFilter ""
            }else{
                Log.e("msg", "find")
            }
            null
        }
    }

    //小时必须为0-23数字
    fun getHourFilter(): InputFilter {
        // The text as the edit leaves it must be an hour. Example: dest "2" plus typed "3"
        // gives "23" and passes; "24" is rejected.
        val pattern = Pattern.compile(hour)
        return InputFilter { source, start, end, dest, dstart, dend ->
            val rex = dest.replaceRange(dstart, dend, source).toString()
            val matcher = pattern.matcher(rex)
            //匹配符合的，通过
            if (!matcher.find()) {
                //字符不匹配
                Log.e("msg", "！find")
                // A deletion has an empty source, so returning an empty string still lets it
                // through, even when the remaining text no longer forms an hour.
                return@InputFilter ""
            }else{
                Log.e("msg", "find")
            }
            null
        }
    }

    //分钟必须为0-59数字
    fun getMinuteFilter(): InputFilter {
        val pattern = Pattern.compile(minute)
        return InputFilter { source, start, end, dest, dstart, dend ->
            val rex = dest.replaceRange(dstart, dend, source).toString()
            // Example: dest "5" plus typed "9" gives "59" and passes; "6" then "0" gives "60" and
            // is dropped, as is any third digit.
            val matcher = pattern.matcher(rex)
            //匹配符合的，通过
            if (!matcher.find()) {
                //字符不匹配
                Log.e("msg", "！find")
                return@InputFilter ""
            }else{
                Log.e("msg", "find")
            }
            null
        }
    }

    /*
  仅可字母和数字
   */
    fun getLetterNumFilter(): InputFilter {
        val pattern = Pattern.compile(deviceId)
        return InputFilter { source, start, end, dest, dstart, dend ->
            val matcher = pattern.matcher(source)
            //匹配符合的，通过
            if (!matcher.find()) {
                //字符不匹配
                Log.e("msg", "！find")
                return@InputFilter ""
            }else{
                Log.e("msg", "find")
            }
            null
        }
    }


    /*
   判断输入的字符长度
    */
    fun getCharacterFilter(): InputFilter {
        return InputFilter { source, _, _, dest, dstart, dend ->
            val length = source.toString().toByteArray().size
            val destLength = dest.toString().removeRange(dstart, dend).toByteArray().size
            if (destLength + length > 16) {
                return@InputFilter ""
            }
            source
        }
    }

    /*
 不可出现空格
*/
    fun getSpaceFilter(): InputFilter {
        return InputFilter { source, start, end, dest, dstart, dend ->
            if (source == " ") {
                return@InputFilter ""
            }
            null
        }
    }

}
