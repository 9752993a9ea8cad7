/*
 * Lists the states a cloud service check can report, with some carrying extra data such as the
 * days left or flags.
 */
package com.xc.august.smart.entries

sealed interface CloudServiceState{
    data object No : CloudServiceState

    data object Expired : CloudServiceState

    /**
     * Without an argument, day is 7 and new is false.
     */
    data class ToExpired(val day: Int = 7, val new: Boolean = false): CloudServiceState

    data class Enough(val sub: Boolean = false, val new: Boolean = false): CloudServiceState

    data object Unknown: CloudServiceState

    data object NoAuth: CloudServiceState

    data object Wait: CloudServiceState
}
