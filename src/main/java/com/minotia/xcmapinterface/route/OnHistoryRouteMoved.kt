/*
 * Callback for replaying a history route, reporting each moved position, MoveStatus change, replay
 * flag update and progress percent.
 */
package com.minotia.xcmapinterface.route

import com.xc.august.smart.widge.map.route.RouteBean

interface OnHistoryRouteMoved {
    fun onMoved(routeBean: RouteBean)
    fun onStatusChanged(status: MoveStatus)
    fun onReplayFlagUpdated(replayFlag: Int)
    fun onPercentChanged(percent: Double)
}
