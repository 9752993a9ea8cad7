package com.xc.august.smart.entries

/** An amount paid and its currency unit, as the pay result shows it. */
class Money(val money: Float, val unit: String)
