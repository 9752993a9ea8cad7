/*
 * Immutable UI state with guard items, an optional time and time tasks; lists default empty, time
 * null.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.ipc.bean.XCTime
import com.xc.august.smart.entries.TimeTask

data class GuardingUiState(
    val guards: List<GuardItem> = ArrayList(),
    val time: XCTime? = null,
    val timeTask: List<TimeTask> = ArrayList()
)
