package com.xc.august.smart.utils

/**
 * A battery device that wakes only when triggered: a doorbell (IPAV) or a smart lock (SMLK).
 */
enum class PassiveType {
    None, IPAV, SMLK
}
