/*
 * Backs the first registration and forgot-password screens: it checks whether an account exists,
 * requests verification codes and submits a registration. regCheck picks the next step from the
 * reply code. It either shows a dialog whose confirm posts resultIntent, or jumps through mJump to
 * the password screen. getRegisterCode signals getCode once the code is sent, while
 * getForgetPwdCode jumps straight to the code screen. register passes the account, password, this
 * view model and mLoad to RegisterObserver, which handles the outcome.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.net.api.RpcApi.ACCOUNT_TYPE
import com.net.api.RpcApi.VCODE_TYPE
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.extension.isEmail
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.RegisterActivity
import com.xc.august.smart.mvvm.activity.RegisterCodeActivity
import com.xc.august.smart.mvvm.activity.RegisterPasswordActivity
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import user.SendVcode.Resp

class RegisterViewModel(application: Application): MiddleViewModel(
    application
) {

    /**
     * Carries no data: posting Unit only tells the screen that the registration code was sent.
     */
    val getCode = MutableLiveData<Unit>()
    /**
     * Holds an Intent with only the account extra, and is set when the already-registered dialog
     * in regCheck fires its callback.
     */
    val resultIntent = MutableLiveData<Intent>()

    fun getRegisterCode(account : String){
        RpcManager.getInstance().sendVcode(account, CountryUtil.INSTANCE.countryCode,
            if (account.isEmail()) ACCOUNT_TYPE.EMAIL else ACCOUNT_TYPE.MOBILE,
            VCODE_TYPE.REGISTER, RegisterCodeListener(mApplication),
            object : BaseSubscribe<Resp>(mLoad){
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    getCode.value = Unit
                }
            })
    }

    /**
     * Unlike the code requests, no anonymous subscriber is built here, so RegisterObserver must
     * handle both success and failure of the registration.
     */
    fun register(account: String, code: String, pwd: String) {
        RpcManager.getInstance()
            .register(
                account,
                code,
                pwd,
                CountryUtil.INSTANCE.countryCode,
                if (account.isEmail()) ACCOUNT_TYPE.EMAIL else ACCOUNT_TYPE.MOBILE,
                RegisterListener(mApplication),
                RegisterObserver(account, pwd,this ,mLoad)
            )
    }

    /**
     * No password is collected at this point, so only the account and type PWD_FORGET are passed
     * on. Registration uses PWD_REGISTER.
     */
    fun getForgetPwdCode(account : String){
        RpcManager.getInstance().sendVcode(account, CountryUtil.INSTANCE.countryCode,
            VCODE_TYPE.FIND_PWD,
            if (account.isEmail()) ACCOUNT_TYPE.EMAIL else ACCOUNT_TYPE.MOBILE,
            ForgetPwdCodeListener(mApplication),
            object : BaseSubscribe<Resp>(mLoad){
                override fun onNext(t: Resp) {
                    super.onNext(t)
                    mJump.value = Intent(mApplication, RegisterCodeActivity::class.java).apply {
                        putExtra("account", account)
                        putExtra("type", RegisterActivity.PWD_FORGET)
                    }
                }
            })
    }

    /**
     * fm is used only for the dialog. A reply code of 805 shows the account-exists dialog, 0 jumps
     * to RegisterPasswordActivity, and any other code leads to nothing further here.
     */
    fun regCheck(account: String,fm :FragmentManager) {
        grpc({
            RpcManager.getInstance().regCheck(account, CountryUtil.INSTANCE.countryCode,
                if (account.isEmail()) ACCOUNT_TYPE.EMAIL else ACCOUNT_TYPE.MOBILE, RegCheckListener(mApplication))
        },{
            // 805: account already registered, 0: account is free
            if (it.code == 805L) {
                // The message is resolved through the Application context because no Activity is
                // held.
                val dialog = SureDialog(mApplication.string(R.string.register_account_exist))
                // The lambda assigned to l builds the result Intent, so resultIntent is posted
                // only when the dialog calls it, not when the dialog is shown.
                dialog.l = {
                    val intent = Intent()
                        .apply {
                            this.putExtra("account", account)
                        }
                    resultIntent.value = intent
                }
                // The dialog is added through the caller's fm under the tag SureDialog.
                dialog.show(fm, "SureDialog")
            } else if (it.code == 0L) {
                // Uses the same type PWD_REGISTER as the registration-code path, so the password
                // screen treats this as registration.
                mJump.value = Intent(mApplication, RegisterPasswordActivity::class.java).apply {
                        putExtra("account", account)
                        putExtra("type", RegisterActivity.PWD_REGISTER)
                    }
            }
        })
    }
}
