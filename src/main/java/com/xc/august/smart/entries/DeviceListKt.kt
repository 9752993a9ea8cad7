/*
 * Extension predicates that sort DevServiceState variants into the kind of follow-up each calls
 * for: buying data flow, buying cloud service, going to the main page, or activation. action() is
 * true exactly for the union of the states matched by the other four. The JvmName lets Java
 * callers use them as static methods of DeviceListKt.
 */
@file:JvmName("DeviceListKt")

package com.xc.august.smart.entries

fun DevServiceState.buyFlow(): Boolean {
    return this is DevServiceState.Flow
            || this is DevServiceState.FlowOutOf
            || this is DevServiceState.FlowNo
}

fun DevServiceState.buyCloud(): Boolean {
    return this is DevServiceState.CloudExpired
            || this is DevServiceState.CloudToExpired
}

fun DevServiceState.toMain(): Boolean {
    return this is DevServiceState.Gift
}

fun DevServiceState.activated(): Boolean {
    return this is DevServiceState.FlowNotActivated
}

fun DevServiceState.action(): Boolean {
    return this is DevServiceState.Gift ||
            this is DevServiceState.CloudExpired ||
            this is DevServiceState.CloudToExpired ||
            this is DevServiceState.Flow ||
            this is DevServiceState.FlowNo ||
            this is DevServiceState.FlowOutOf ||
            this is DevServiceState.FlowNotActivated
}
