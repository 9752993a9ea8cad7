package com.xc.august.smart.entries.uniform

/** A device maker's name in Chinese and in English, as the device reports it in JSON. */
class Manufacturer(val cn: String? = null, val en: String? = null)
