package com.xc.august.smart.entries.uniform

/** A member invitation QR code: the inviting user's uid, country and the code to join with. */
class QRCode(val uid: String = "", val qr_vcode: String? = null, val country_code: String? = null)
