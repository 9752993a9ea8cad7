package com.xc.august.smart.utils

/**
 * What BleSocket reports on bleConnChannel.
 */
enum class BleConnState {
    Connect, DisConnect, Fail
}
