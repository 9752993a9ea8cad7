package com.xc.august.smart.utils

import android.text.method.ReplacementTransformationMethod

/**
 * Shows typed letters in upper case; the text itself is left as typed.
 */
class UpperCaseTransform : ReplacementTransformationMethod() {

    override fun getOriginal() = ('a'..'z').toList().toCharArray()

    override fun getReplacement() = ('A'..'Z').toList().toCharArray()
}
