package com.xc.august.smart.entries.uniform

/** An update's change log (HTML), as the changeLog JSON of an app or firmware version holds it. */
class UpdateInfo(val log: String? = null)
