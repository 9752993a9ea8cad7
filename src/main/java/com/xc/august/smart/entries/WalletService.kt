/*
 * Immutable holder joining a cloud service entry with its model details and total.
 */
package com.xc.august.smart.entries

class WalletService(
    val name : String,
    val modelPicList : List<String>,
    val modelCode : String,
    val mode : String,
    val service : clouds.CSCfgByUser.ServiceInfo,
    val total : Int
) {


}
