package com.xc.august.smart.entries

import com.chad.library.adapter.base.entity.SectionEntity
import order.OrderRetrieve.OrderInfo

/**
 * A consumption (order) row, or a month header above the orders of that month.
 */
class OrderInfoSection : SectionEntity<OrderInfo> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(info: OrderInfo) : super(info)
}
