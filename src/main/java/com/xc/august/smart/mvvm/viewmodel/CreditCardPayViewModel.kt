/*
 * Holds the order details and price for a credit-card payment screen. The lateinit strings must be
 * assigned before they are read.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import com.xc.august.smart.mvvm.factory.MiddleViewModel

class CreditCardPayViewModel(application: Application): MiddleViewModel(application) {

    lateinit var tradeInfo:String
    lateinit var orderId:String
    lateinit var uint:String
    var price:Float = 0.0f
    var sub = 2

}
