/*
 * States for moving along a route, declared in order from init through ready, start, stop and
 * done.
 */
package com.minotia.xcmapinterface.route

enum class MoveStatus {
    initStatus,
    readyStatus,
    startStatus,
    stopStatus,
    doneStatus
}
