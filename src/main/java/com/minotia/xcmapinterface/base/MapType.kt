/*
 * Kind of overlay a marker represents. showMarker() defaults to Car.
 */
package com.minotia.xcmapinterface.base

/**
 * 地图覆盖是类型
 */
enum class MapType {
    Car,
    LERIpc
}
