/*
 * Closed set of service states: Almost, After, Buy and None carry no data, while Gift and Sales
 * carry the strings an offer needs.
 */
package com.xc.august.smart.mvvm.viewmodel

sealed class ServiceState {

    //即将过保
    object Almost : ServiceState()

    //已过保
    object After : ServiceState()

    //未购买
    data object Buy : ServiceState()

    //赠送sku
    class Gift(
            val name: String,
            val giftId:String,
            val des:String
    ): ServiceState()

    //活动价
    class Sales(
            val description: String,
            val name: String,
            val skuCode:String
    ): ServiceState()

    //未处理状态
    object None : ServiceState()
}
