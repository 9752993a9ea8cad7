package com.xc.august.smart.mvvm.viewmodel

/**
 * What the standby screen page sends to StandbyScreenViewModel: a row tapped, or the choice confirmed.
 */
sealed interface StandbyScreenAction {
    data object Click : StandbyScreenAction

    data object Sure : StandbyScreenAction
}
