/*
 * Holds one order or payment record as nullable text fields, with type telling which list it
 * belongs to.
 */
package com.xc.august.smart.entries

class ConsumeDetail(val type: Int) {

    var name: String? = null
    var service: String? = null
    var createTime: String? = null
    var serviceTime: String? = null
    var orderId: String? = null
    var money: String? = null
    var skuCode: String? = null
    var payOrderUrl: String? = null
    var payment: String? = null

    /**
     * The text leaves out type, payOrderUrl and payment.
     */
    override fun toString(): String {
        return "DoorConsumeDetail(name=$name, service=$service, createTime=$createTime, serviceTime=$serviceTime, orderId=$orderId, money=$money, skuCode=$skuCode)"
    }

    companion object{

        /**
         * These are two fixed codes, and nothing in this class checks that type is one of them.
         */
        const val CONSUME = 987
        const val TOP_UP = 988

    }
}
