/*
 * Wraps a payment service entry with mutable display fields, which start as null or false.
 */
package com.xc.august.smart.entries

class ServiceInfo (val service: payment.PMServiceList.ServiceInfo){

    var free : Boolean = false
    var name : String? = null
    var time : String? = null
    var sub : Boolean = false
    var des : SkuDes? = null
}
