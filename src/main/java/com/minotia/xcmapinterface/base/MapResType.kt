/*
 * Keys that map code resolves to app resource IDs through XCMapConfig.resID(). The Str, Draw and
 * Color prefixes group text entries, marker drawing entries and a colour.
 */
package com.minotia.xcmapinterface.base

/**
 * 资源的类型
 */
enum class MapResType {
    StrLocationReqFail,
    StrCarState145,
    StrCarState156,
    StrCarState157,
    StrCarState158,
    /** 地图相关 */
    StrDevOffline,
    StrLapseVideoExit,
    StrLapseVideoOff,
    StrLocationReq,
    StrCar_3_35_instant_loca_guide,
    StrCar_3_35_instant_info,
    StrCar_3_35_instant_location,// 立即定位
    StrCar_3_35_info_update_time,// 最后一次位置信息更新时间
    StrCar_3_35_info_video_dur_time,// 边录边传时长
    DrawMapCar,
    DrawMapStart,
    DrawMapEnd,
    DrawMapPositionMarker,// 设备定位 绘制
    DrawMapPerson,
    /** 道路颜色相关 */
    ColorBlue_2798EB,
}
