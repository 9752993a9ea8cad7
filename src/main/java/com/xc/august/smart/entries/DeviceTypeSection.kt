package com.xc.august.smart.entries

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A device type to add, or a header above a group of them.
 */
class DeviceTypeSection : SectionEntity<DeviceType> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(type: DeviceType) : super(type)
}
