/*
 * Runs the change-password screen. The view model's user LiveData fills the current phone (or
 * email) line and shows or hides the code-verify entry. Each password field's empty callback turns
 * the confirm button on or off using the other field's state. On confirm, the new password must
 * pass RpcManager's verifyPwd before the view model is asked to change it. getUser is called last,
 * after every listener is set.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.view.View
import com.bradalia.lib.util.showToast
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityChangePwdBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.ChangePwdViewModel

class ChangePwdActivity : MiddleActivity<ActivityChangePwdBinding, ChangePwdViewModel>() {
    override fun initObserve() {
        // With no mobile number, the email is shown instead. INVISIBLE hides the code-verify entry
        // but keeps its layout space.
        mViewModel.user.observe(this) {
            if (it.mobile.isNullOrEmpty()) {
                mBinding.originalPhone.text = it.email
                mBinding.toCodeVerify.visibility = View.INVISIBLE
            } else {
                mBinding.originalPhone.text = it.mobile
                mBinding.toCodeVerify.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }

        mBinding.originalPwd.apply {
            setInputPwdTitle(string(R.string.original_pwd))
            // it is true when this field has just become empty. For example, typing here while the
            // new-password field is blank keeps the button disabled.
            empty = {
                mBinding.changePwdSure.isEnabled =
                    !it && !mBinding.newPwd.isEmpty
            }
        }

        mBinding.newPwd.apply {
            setInputPwdTitle(string(R.string.new_pwd))
            empty = {
                mBinding.changePwdSure.isEnabled =
                    !it && !mBinding.originalPwd.isEmpty
            }
        }

        mBinding.toCodeVerify.setOnClickListener {
            startActivity(Intent(this, CodeVerifyActivity::class.java).apply {
                // The phone number comes from the cached user, not the view model, and can be
                // null.
                putExtra("phone", UserCache.INSTANCE.user?.mobile)
            })
        }

        mBinding.changePwdSure.setOnClickListener {
            // Only the new password's format is checked here. On failure, no change request is
            // sent and a tip toast is shown.
            if (RpcManager.getInstance().verifyPwd(mBinding.newPwd.text)) {
                mViewModel.changePwd(mBinding.originalPwd.text, mBinding.newPwd.text)
            } else {
                this.showToast(resources.getString(R.string.password_error_tip))
            }
        }

        // This runs after the observer and listeners are in place, so its result fills the phone
        // or email line.
        mViewModel.getUser()
    }

    override fun reload() {
    }
}
