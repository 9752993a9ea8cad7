package com.xc.august.smart.entries.uniform

/** A member invitation QR code: the inviting user's uid and the code to join with. */
class QRCode(val uid: String = "", val qr_vcode: String? = null)
