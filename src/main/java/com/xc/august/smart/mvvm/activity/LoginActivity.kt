/*
 * Runs the account and password login screen. It restores the saved account and keeps the login
 * button enabled only while both fields hold text, and it wires the register, forgot-password,
 * country, language and agreement entries. A login tap is gated first by the agreement box and
 * then by LoginViewModel.loginLock. The lock is set here just before the request and cleared by
 * the mLoad observer once the state leaves LOADING, so taps during a request are dropped. The
 * agreement line is rebuilt by agreeText both at start and from changeLang, and the CountryUtil
 * listener added in initData is removed in onDestroy.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.bradalia.lib.base.LoadState
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityLoginBinding
import com.xc.august.smart.extension.accountCheck
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.LoginViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.ErrorCode
import com.xc.august.smart.utils.Persistence

/**
 * Account and password login, with links to registration, password reset, the country list and
 * the agreements. A successful login goes to MainActivity through LoginViewModel.
 */
class LoginActivity : MiddleActivity<ActivityLoginBinding, LoginViewModel>() {

    /**
     * RegisterActivity hands back an account that already exists, so it is filled in here.
     */
    private val registerResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a RESULT_OK return that carries an "account" extra replaces the field, so a
            // cancelled registration leaves the typed account as it was.
            if (it.resultCode == RESULT_OK) {
                it.data?.getStringExtra("account")?.let { account ->
                    mBinding.loginAccount.setText(account)
                }
            }
        }

    override fun initData() {
        // The toolbar callback gets the clicked view, and its id chooses between closing and
        // opening the language page.
        mBinding.toolbar.l = {
            if (it.id == R.id.rl_back) finish()
            if (it.id == R.id.tv_right) startActivity(Intent(this, LanguageSwitchActivity::class.java))
        }
        mBinding.loginAppName.text = appName()
        // Opened from a Flutter page that only offers switching to a phone login.
        if (intent.getBooleanExtra("register_gone", false)) {
            mBinding.register.visibility = View.GONE
        }
        mBinding.loginAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit of the account re-evaluates the button, while the password field reports
            // through its own empty callback.
            override fun afterTextChanged(s: Editable?) {
                loginEnabled()
            }
        })
        mBinding.loginPassword.empty = { loginEnabled() }
        // This runs after the watcher is added, so restoring the saved account also goes through
        // loginEnabled.
        mBinding.loginAccount.setText(Persistence.getString("login_account", ""))
        // Sets the starting button state directly, so it does not depend on the watcher having
        // fired.
        loginEnabled()

        mBinding.login.setOnClickListener { login() }
        mBinding.register.setOnClickListener {
            registerResult.launch(
                Intent(this, RegisterActivity::class.java)
                    .putExtra("account", mBinding.loginAccount.text.toString())
            )
        }
        mBinding.forgetPwd.setOnClickListener {
            startActivity(
                Intent(this, RegisterActivity::class.java)
                    .putExtra("type", RegisterActivity.PWD_FORGET)
                    .putExtra("account", mBinding.loginAccount.text.toString())
            )
        }
        mBinding.countryCode.setOnClickListener {
            startActivity(Intent(this, CountriesActivity::class.java))
        }
        // Regions picked on CountriesActivity arrive through this listener, which stays registered
        // until onDestroy.
        CountryUtil.INSTANCE.register(this) { _, name ->
            mBinding.textCountryCode.text = name
        }
        // Shows the current region at once rather than waiting for the listener.
        mBinding.textCountryCode.text = CountryUtil.INSTANCE.getRegion()
        agreeText()
        // No third-party login service is reachable from this build, so its entry stays hidden.
        mBinding.thirdLogin.visibility = View.GONE
    }

    private fun loginEnabled() {
        // A null account text counts as empty. For example, account "a" with an empty password
        // leaves login disabled, and filling both enables it.
        mBinding.login.isEnabled =
            !mBinding.loginAccount.text.isNullOrEmpty() && !mBinding.loginPassword.isEmpty
    }

    private fun login() {
        if (!mBinding.readAgree.isChecked) {
            showToast(this, string(R.string.login_1_prompt))
            return
        }
        // A true lock means a login request is still running, so the tap does nothing.
        if (mViewModel.loginLock) return
        // Only the account is trimmed; the password is sent exactly as typed.
        val account = mBinding.loginAccount.text.toString().trim()
        // The lock is set only inside the block given to accountCheck, so if that block does not
        // run, the lock stays clear.
        accountCheck(account) {
            mViewModel.loginLock = true
            mViewModel.login(account, mBinding.loginPassword.text)
        }
    }

    /**
     * "I have read and agree" followed by the two agreements, each opening its page.
     */
    private fun agreeText() {
        val text = SpannableStringBuilder(string(R.string.login_1_read_and_agree))
        agreement(text, string(R.string.login_service_agreement), AgreementWebActivity.SERVICE_AGREEMENT)
        text.append(string(R.string.login_and))
        agreement(text, string(R.string.login_privacy_statement), AgreementWebActivity.PRIVACY_STATEMENT)
        mBinding.loginLangAgree.text = text
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
        mBinding.loginLangAgree.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun agreement(text: SpannableStringBuilder, title: String, type: Int) {
        // Recording the length before appending makes the span cover exactly the title. For
        // example, a 20-character prefix and a 6-character title give a span from 20 to 26.
        val start = text.length
        text.append(title)
        // EXCLUSIVE_EXCLUSIVE keeps the "and" text appended next from joining this span.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(this@LoginActivity, AgreementWebActivity::class.java)
                        .putExtra("type", type)
                )
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Called by LanguageSwitchActivity after the language changed.
     */
    fun changeLang(lang: String) {
        // These texts were set only once in initData, so each one is read again from resources
        // under the new language.
        mBinding.loginPassword.changeLang()
        mBinding.toolbar.setRightTvTitle(string(R.string.login_language))
        mBinding.loginAccount.hint = string(R.string.account_tip)
        mBinding.login.text = string(R.string.login)
        mBinding.register.text = string(R.string.register)
        mBinding.loginAppName.text = appName()
        agreeText()
    }

    override fun initObserve() {
        mViewModel.mLoad.observe(this) {
            // Any state other than LOADING, whether success or failure, releases the login lock.
            if (it != LoadState.LOADING) mViewModel.loginLock = false
        }
        mViewModel.userRegister.observe(this) {
            mViewModel.showToRegisterDialog(it, supportFragmentManager)
        }
        mViewModel.errorFrequent.observe(this) {
            if (it) showTipDialog(ErrorCode.getMsgStrByErrorCode(ErrorCode.RecordOverLimit, application))
        }
    }

    override fun reload() {
    }

    override fun onDestroy() {
        // Removes the listener added in initData so CountryUtil no longer holds this activity.
        CountryUtil.INSTANCE.unRegister(this)
        super.onDestroy()
    }
}
