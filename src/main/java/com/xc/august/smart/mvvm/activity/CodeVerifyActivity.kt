/*
 * Lets the user set a new password using a verification code requested for the phone number passed
 * in the "phone" extra. Tapping the countdown field asks the view model for a code, and the
 * countdown starts only when the view model's code LiveData emits. The confirm button is enabled
 * only while both the code and the new password are non-empty. Submitting calls changePwd, but
 * only after RpcManager.verifyPwd accepts the password.
 */
package com.xc.august.smart.mvvm.activity

import androidx.lifecycle.Observer
import com.bradalia.lib.util.showToast
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityCodeVerifyBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.CodeVerifyViewModel

class CodeVerifyActivity : MiddleActivity<ActivityCodeVerifyBinding, CodeVerifyViewModel>() {

    override fun initObserve() {
        // Any emission restarts the countdown, so a failed request that never posts to code leaves
        // the field without a timer.
        mViewModel.code.observe(this, Observer {
            mBinding.newCode.startTimer()
        })
    }

    override fun reload() {
    }

    override fun initData() {
        mBinding.toolbar.setL {
            this.finish()
        }
        val phone=intent.getStringExtra("phone")?:""
        // Masks everything after the first three digits
        val replace=phone.replaceAfter(phone.take(3),"********")
        mBinding.codeIntroduce.text=string(R.string.code_introduce_text,replace)
        // This assignment replaces the one above. For example, "13812345678" is shown as
        // "138********", because the first three characters always match at index 0.
        mBinding.codeIntroduce.text="${string(R.string.your_account_is)}:${replace},${string(R.string.code_introduce_text)}"
        mBinding.newCode.setEnable(true)
        mBinding.newCode.start = {
            mViewModel.getChangePwdCode(phone)
        }
        mBinding.changePwdSure.setOnClickListener {
            // A rejected password shows a toast and sends no request.
            if (RpcManager.getInstance().verifyPwd(mBinding.newPwd.text)) {
                mViewModel.changePwd(phone,mBinding.newCode.text,mBinding.newPwd.text)

            }else {
                showToast(this,resources.getString(R.string.password_error_tip))
            }
        }
        // Each callback receives whether its own field is empty, and each checks the other field,
        // so both must be non-empty to enable the button.
        mBinding.newCode.empty = {
            mBinding.changePwdSure.isEnabled=!it&&mBinding.newPwd.text?.isNotEmpty()==true
        }
        mBinding.newPwd.empty = {
            mBinding.changePwdSure.isEnabled=it==false&&!mBinding.newCode.isEmpty
        }

    }
}
