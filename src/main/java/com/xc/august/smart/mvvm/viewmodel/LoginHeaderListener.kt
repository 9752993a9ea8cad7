package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.ErrorCode
import com.xc.august.smart.utils.TokenRefreshListener

/**
 * Error codes of a login request: an unknown account offers registration, too many attempts are
 * reported through errorFrequent, every other code is shown as TokenRefreshListener shows it.
 */
class LoginHeaderListener(
    private val viewModel: LoginViewModel,
    private val account: String,
    application: Application
) : TokenRefreshListener(application) {

    override fun onHeadResp(errorCode: Int) {
        when (errorCode) {
            ErrorCode.USERNOTEXIST -> viewModel.userRegister.postValue(account)
            ErrorCode.RecordOverLimit -> viewModel.errorFrequent.postValue(true)
            else -> super.onHeadResp(errorCode)
        }
    }

    override fun loadAgain() {
    }
}
