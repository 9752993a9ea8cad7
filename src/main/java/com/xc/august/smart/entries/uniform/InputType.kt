package com.xc.august.smart.entries.uniform

/**
 * Which value ManualInputActivity asks for; passed as the "type" extra.
 */
enum class InputType {
    MANUAL, LOCKNAME, NAME, DEVICE, PATTERNLOCK, NEWPWD, UNREGISTER, NOPATTERNLOCK, EDITDECICE, EMAIL, RULE,
    PHONE, ID, SHARENICKNAME, NICKNAME
}
