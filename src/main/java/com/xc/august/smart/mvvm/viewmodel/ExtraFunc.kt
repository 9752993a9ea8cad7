package com.xc.august.smart.mvvm.viewmodel

/**
 * What the extra function button of the live view does; the button carries it as its tag.
 */
sealed class ExtraFunc {
    data object OpenDoor : ExtraFunc()
}
