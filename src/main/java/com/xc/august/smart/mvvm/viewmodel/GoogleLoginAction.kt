/*
 * Lists the events a Google login screen can send as a sealed hierarchy, so a `when` over them can
 * be exhaustive; only `CountryDialog` carries data.
 */
package com.xc.august.smart.mvvm.viewmodel

import androidx.compose.runtime.Stable

@Stable
sealed class GoogleLoginAction {

    data object Agree : GoogleLoginAction()
    data class CountryDialog(val show: Boolean = false) : GoogleLoginAction()
    data object Google : GoogleLoginAction()
    data object Login : GoogleLoginAction()
    data object Register : GoogleLoginAction()
    data object Service : GoogleLoginAction()
    data object Privacy : GoogleLoginAction()

    data object Main : GoogleLoginAction()


}
