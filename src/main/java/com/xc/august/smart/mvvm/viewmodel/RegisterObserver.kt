package com.xc.august.smart.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bradalia.lib.base.LoadState
import com.xc.august.smart.extension.toMain
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import user.Register

/** A new account is logged in at once with the tokens and profile that registration returns. */
open class RegisterObserver(
    private val account: String,
    private val pwd: String,
    private val viewModel: RegisterViewModel,
    load: MutableLiveData<LoadState>
) : BaseSubscribe<Register.Resp>(load) {
    override fun onNext(t: Register.Resp) {
        super.onNext(t)
        viewModel.toMain(t.accessToken, t.refreshToken, t.userId, account, pwd, t.profile)
    }
}
