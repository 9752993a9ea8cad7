package com.xc.august.smart.entries

/**
 * What a phone shows as a QR code to move the account's services to another phone: its access
 * token, which the scanning phone sends with replaceUserLogin.
 */
class ChangePhoneService(val token: String)
