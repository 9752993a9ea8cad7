package com.xc.august.smart.observer

import kotlinx.coroutines.flow.Flow

/**
 * Reports a network's status as it changes.
 */
interface ConnectivityObserver {

    fun observer(): Flow<Status>

    enum class Status {
        Available, Unavailable, Losing, Lost
    }
}
