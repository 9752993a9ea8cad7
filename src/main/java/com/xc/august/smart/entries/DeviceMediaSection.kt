/*
 * Entry for a sectioned media list that is either a header with a title string or an item wrapping
 * one ImageBean, plus image and video counters.
 */
package com.xc.august.smart.entries

import com.chad.library.adapter.base.entity.SectionEntity

class DeviceMediaSection : SectionEntity<ImageBean> {
    var imageNum = 0
    var videoNum = 0
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(media: ImageBean) : super(media)
}
