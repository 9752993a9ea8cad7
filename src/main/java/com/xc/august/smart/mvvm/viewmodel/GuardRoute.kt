/*
 * Route strings for guard screens, where AlarmInterval's route carries an interval path argument.
 */
package com.xc.august.smart.mvvm.viewmodel

sealed class GuardRoute(val route:String) {
    data object Root: GuardRoute("route")
    data object Sensitivity: GuardRoute("sensitivity")
    data object AlarmInterval: GuardRoute("alarm_interval/{interval}")
}
