/*
 * Shows the signed-in user's mobile number and email, and routes taps to the bind, password and
 * phone screens. initData builds the biometric prompt, wires the click listeners and asks the view
 * model for the user. initObserve fills the rows each time mViewModel.user emits. Unregistering
 * takes two steps: a confirmation dialog, then a biometric prompt. Only a successful
 * authentication calls mViewModel.unregister().
 */
package com.xc.august.smart.mvvm.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityAccountSecurityBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.extension.createPromptInfo
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.AccountSecurityViewModel

@SuppressLint("LongLogTag", "InsecureBaseConverter")
class AccountSecurityActivity :
    MiddleActivity<ActivityAccountSecurityBinding, AccountSecurityViewModel>() {

    /**
     * Assigned in initData and read only inside the unregister dialog's lambda; reading it before
     * initData runs would throw UninitializedPropertyAccessException.
     */
    private lateinit var biometricPrompt: BiometricPrompt
    /**
     * Stays null until the first unregister attempt, then caches the built prompt info so later
     * attempts reuse it.
     */
    private var promptInfo: BiometricPrompt.PromptInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        // Each emission rewrites both rows. A missing mobile or email shows the unbound text and
        // enables its bind row. A present value is shown and its bind row is disabled, so an
        // existing binding cannot be started again from here.
        mViewModel.user.observe(this, {
            if (it.mobile.isNullOrEmpty()) {
                mBinding.infoAccount.text = string(R.string.me_2_1_5_unbounded)
                mBinding.infoBindAccount.isEnabled = true
            } else {
                mBinding.infoAccount.text = it.mobile
                mBinding.infoBindAccount.isEnabled = false
            }
            if (it.email.isNullOrEmpty()) {
                mBinding.infoEmail.text = string(R.string.me_2_1_5_unbounded)
                mBinding.infoBindEmail.isEnabled = true
            } else {
                mBinding.infoBindEmail.isEnabled = false
                mBinding.infoEmail.text = it.email
            }
            // Password row visibility is set only when silentlyRegister is false; otherwise it
            // keeps its layout state. A hasPassword of 1 shows the row, and any other value, 0
            // included, hides it.
            if (UserCache.INSTANCE.silentlyRegister.not()) {
                mBinding.infoClickPwd.visibility = if (it.hasPassword == 1) View.VISIBLE else View.GONE
            }
        })
    }
    override fun initData() {
        biometricPrompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // User cancel and the negative button are ignored silently. Having no enrolled
                    // biometrics opens a tip dialog. Every other error shows the system's error
                    // string as a toast.
                    when(errorCode) {
                        BiometricPrompt.ERROR_USER_CANCELED -> {

                        }
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> { // 用户选择取消

                        }
                        BiometricPrompt.ERROR_NO_BIOMETRICS -> {// 设备没录指纹
                            showTipDialog(string(R.string.no_screen_lock_password))
                        }else ->{
                            showToast(this@AccountSecurityActivity, errString.toString())
                        }
                    }

                }

                // This is the only path that reaches unregister; errors and failed matches never
                // do.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    mViewModel.unregister()
                }
                // A biometric that is read but not recognized only logs here, and the prompt stays
                // open for another try.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Log.e("msg", "onAuthenticationFailed ")
                }
            })


        mBinding.toolbar.setL { finish() }
        // The result arrives asynchronously through mViewModel.user, which initObserve handles.
        mViewModel.getUser()
        // Both bind rows open the same BindActivity without extras.
        mBinding.infoBindAccount.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    BindActivity::class.java
                )
            )
        }
        mBinding.infoBindEmail.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    BindActivity::class.java
                )
            )
        }
        mBinding.infoClickPwd.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    ChangePwdActivity::class.java
                )
            )
        }
        // Passes the cached mobile number, which may be null when the user has none bound.
        mBinding.infoClickPhone.setOnClickListener {
            startActivity(
                Intent(this, ChangePhoneActivity::class.java)
                    .putExtra("phone", UserCache.INSTANCE.user?.mobile)
            )
        }
        mBinding.unregister.setOnClickListener {
            val dialog = SureDialog(string(R.string.me_2_1_5_prompt))
            // Builds the prompt info on first use, storing it back into the field, then starts
            // authentication.
            dialog.l = {
                //用于构建提示信息对象的生成器。
               val promptInfo = this.promptInfo ?: createPromptInfo().apply {
                   this@AccountSecurityActivity.promptInfo = this
               }
                biometricPrompt.authenticate(promptInfo)
            }
            dialog.show(supportFragmentManager, "SureDialog")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK for request code 38919 only writes an empty log entry; all other results are
        // ignored.
        if (requestCode == 38919 && resultCode == Activity.RESULT_OK) {
            Log.e("msg", "")
        }
    }

    override fun reload() {
    }

}
