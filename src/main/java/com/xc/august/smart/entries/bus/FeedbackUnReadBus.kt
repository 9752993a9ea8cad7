/*
 * Carries a single unread count as an Int, fixed at construction.
 */
package com.xc.august.smart.entries.bus

class FeedbackUnReadBus(
    val unReadCount: Int,
)
