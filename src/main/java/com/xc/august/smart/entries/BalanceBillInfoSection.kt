package com.xc.august.smart.entries

import com.chad.library.adapter.base.entity.SectionEntity
import wallet.BalanceBillList.BalanceBillInfo

/**
 * A wallet bill row, or a month header above the bills of that month.
 */
class BalanceBillInfoSection : SectionEntity<BalanceBillInfo> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(info: BalanceBillInfo) : super(info)
}
