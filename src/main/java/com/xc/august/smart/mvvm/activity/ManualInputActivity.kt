/*
 * Runs one text-entry screen for many purposes, picked by the InputType passed in the launching
 * intent's "type" extra. initData reads that type once into `type`, sets the field's title, hint,
 * keyboard and filters to match, and wires every listener. The text watcher uses `type` to decide
 * when the confirm button is enabled. The confirm click uses it again to either hand the text to a
 * ManualInputViewModel call or return it to the caller through setResult. initObserve reacts to
 * the view model's getCode and timeout LiveData by opening RegisterCodeActivity or by restarting
 * the device reset screen.
 */
package com.xc.august.smart.mvvm.activity

import android.text.Editable
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.content.Intent
import android.view.View
import android.text.InputType as TextInputType

import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityManualInputBinding
import com.xc.august.smart.entries.DeviceType
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.ManualInputViewModel
import com.xc.august.smart.utils.InputFilterUtils
import com.xc.august.smart.utils.UpperCaseTransform

import java.io.Serializable

class ManualInputActivity : MiddleActivity<ActivityManualInputBinding, ManualInputViewModel>() {
    /**
     * Starts as MANUAL but is replaced in initData; the watcher and confirm click both read this
     * field, so they follow whatever type initData stored.
     */
    private var type: InputType = InputType.MANUAL

    /**
     * JVM callers see this getter as getDeviceId_2 instead of the default getDeviceId; Kotlin code
     * still uses deviceId. Only the DEVICE and EDITDECICE branches fill it, so it stays null for
     * every other type.
     */
    @get:JvmName("getDeviceId_2")
    var deviceId: String? = null
    /**
     * Filled only for DEVICE, from the "device_code" extra, and passed on to addDevice; null for
     * all other types.
     */
    var deviceCode: String? = null

    override fun initObserve() {
        // The emitted value is forwarded unchanged as the "account" extra, together with the fixed
        // type code 103, to RegisterCodeActivity; this screen stays open underneath.
        mViewModel.getCode.observe(this) {
            val intent =
                Intent(this, RegisterCodeActivity::class.java).apply {
                    putExtra("type", 103)
                    putExtra("account", it)
                }
            startActivity(intent)
        }
        // The emitted value is turned into the device extra for the reset screen, but nothing
        // happens until the user confirms the tip dialog.
        mViewModel.timeout.observe(this) {
            showTipDialog(
                this.string(R.string.add_device_4g_timeout)
            ) {
                // UniformResetDeviceActivity is itself in this list, so any open copy is closed
                // and a fresh one is started below, instead of returning to the old one.
                AppManager.closeSpecialActivity(
                    DeviceConnActivity::class.java,
                    CoonDeviceWifiActivity::class.java,
                    UniformResetDeviceActivity::class.java,
                    DeviceAddNextActivity::class.java,
                    DeviceAddNextChooseActivity::class.java
                )
                var intent = Intent(
                    this, UniformResetDeviceActivity::class.java
                ).apply {
                    // The cast throws ClassCastException if coverDeviceAdvInfo returns something
                    // that is not Serializable.
                    this.putExtra("device", DeviceType.coverDeviceAdvInfo(it) as Serializable)
                }
                startActivity(intent)
                // This screen is finished as well, so after the timeout only the new reset screen
                // is left from this flow.
                finish()
            }
        }

    }

    override fun initData() {
        // Throws if the extra is missing or is not an InputType, because the cast is to a non-null
        // type.
        type = intent.getSerializableExtra("type") as InputType
        when (type) {
            InputType.MANUAL -> {
                // MANUAL allows only what getLetterNumFilter passes, up to 24 characters. The
                // watcher further down enables confirm only at 18 or 24.
                mBinding.uniformInput.filters = arrayOf(
                    InputFilterUtils.getLetterNumFilter(), LengthFilter(24)
                )
                // UpperCaseTransform only changes how the text is drawn, so getText, and therefore
                // queryDevice, still receives the characters in the case they were typed.
                mBinding.uniformInput.transformationMethod = UpperCaseTransform()
                mBinding.toolbar.setCenterTitle(this.string(R.string.manual_input))
            }

            // LOCKNAME and NAME are set up the same way and are also handled together on confirm.
            InputType.LOCKNAME -> {
                mBinding.toolbar.setCenterTitle(this.string(R.string.name))
                mBinding.uniformInput.hint = this.string(R.string.name_input_hint)
                mBinding.uniformInput.filters = arrayOf(
                    InputFilterUtils.getTextFilter(), LengthFilter(16)
                )
                mBinding.uniformInput.inputType = TextInputType.TYPE_CLASS_TEXT
            }

            InputType.NAME -> {
                mBinding.toolbar.setCenterTitle(this.string(R.string.name))
                mBinding.uniformInput.hint = this.string(R.string.name_input_hint)
                mBinding.uniformInput.filters = arrayOf(
                    InputFilterUtils.getTextFilter(), LengthFilter(16)
                )
                mBinding.uniformInput.inputType = TextInputType.TYPE_CLASS_TEXT
            }

            InputType.DEVICE -> {
                // Only DEVICE shows the preset name buttons and the naming tip; their click
                // handlers are attached for every type.
                mBinding.addDevicePreset.visibility = View.VISIBLE
                mBinding.setDeviceNameTip.visibility = View.VISIBLE
                deviceId = intent.getStringExtra("device_id")
                deviceCode = intent.getStringExtra("device_code")
                mBinding.uniformInput.hint = this.string(R.string.input_device_name_hint)
                mBinding.uniformInput.inputType = TextInputType.TYPE_CLASS_TEXT
                mBinding.toolbar.setCenterTitle(string(R.string.device_name))
                mBinding.uniformInput.filters = arrayOf(
                    InputFilterUtils.getTextFilter(), LengthFilter(16)
                )
            }

            InputType.PATTERNLOCK -> {
                mBinding.uniformInput.hint = this.string(R.string.please_input_login_pwd)
                // The password branches limit length only, with no character filter, so any
                // printable character may be part of the password.
                mBinding.uniformInput.inputType =
                    TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_PASSWORD
                mBinding.uniformInput.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                mBinding.toolbar.setCenterTitle(string(R.string.verify_login_password))
                // The forget-password link is shown for PATTERNLOCK, UNREGISTER and NOPATTERNLOCK
                // but hidden for NEWPWD.
                mBinding.forgetLoginPwd.visibility = View.VISIBLE
                mBinding.uniformInput.filters = arrayOf(
                     LengthFilter(16)
                )
            }

            InputType.NEWPWD -> {
                mBinding.uniformInput.hint = this.string(R.string.please_input_login_pwd)
                mBinding.uniformInput.inputType =
                    TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_PASSWORD
                mBinding.uniformInput.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                mBinding.toolbar.setCenterTitle(string(R.string.new_login_setpassword))
                mBinding.forgetLoginPwd.visibility = View.GONE
                mBinding.uniformInput.filters = arrayOf(
                    LengthFilter(16)
                )
            }

            InputType.UNREGISTER -> {
                mBinding.unregisterTip.visibility = View.VISIBLE
                mBinding.uniformInput.hint = this.string(R.string.please_input_login_pwd)
                mBinding.uniformInput.inputType =
                    TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_PASSWORD
                mBinding.uniformInput.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                mBinding.toolbar.setCenterTitle(string(R.string.me_2_1_5_cancellation))
                mBinding.forgetLoginPwd.visibility = View.VISIBLE
                mBinding.uniformInput.filters = arrayOf(
                    LengthFilter(16)
                )
            }

            InputType.NOPATTERNLOCK -> {
                mBinding.uniformInput.inputType =
                    TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_PASSWORD
                mBinding.uniformInput.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                mBinding.uniformInput.hint = this.string(R.string.please_input_login_pwd)
                mBinding.toolbar.setCenterTitle(string(R.string.verify_login_password))
                mBinding.forgetLoginPwd.visibility = View.VISIBLE
                mBinding.uniformInput.filters = arrayOf(
                    LengthFilter(16)
                )
            }

            InputType.EDITDECICE -> {
                deviceId = intent.getStringExtra("device_id")
                var values = intent.getStringExtra("values")
                // The current name is placed before the filters below are set, so a longer or
                // filtered-out prefill is not cut by them.
                mBinding.uniformInput.setText(values)
                mBinding.uniformInput.hint = this.string(R.string.input_device_name_hint)
                mBinding.uniformInput.inputType = TextInputType.TYPE_CLASS_TEXT
                mBinding.toolbar.setCenterTitle(string(R.string.device_name))
                mBinding.uniformInput.filters = arrayOf(
                    InputFilterUtils.getTextFilter(), LengthFilter(16)
                )
            }

            InputType.EMAIL -> {
                mBinding.toolbar.setCenterTitle(string(R.string.email2))
                mBinding.uniformInput.hint = this.string(R.string.please_input_email)
                // EMAIL checks only the length (64); the email keyboard variation does not reject
                // malformed addresses.
                mBinding.uniformInput.inputType =
                    TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                mBinding.uniformInput.filters = arrayOf(
                    LengthFilter(64)
                )
            }

            InputType.RULE -> {
                mBinding.toolbar.setCenterTitle(string(R.string.name_of))
                mBinding.uniformInput.hint = this.string(R.string.please_input_rule)
                mBinding.uniformInput.inputType = TextInputType.TYPE_CLASS_TEXT
                // RULE has a character filter but no LengthFilter, so its length is unbounded
                // here.
                mBinding.uniformInput.filters = arrayOf(
                    InputFilterUtils.getTextFilter()
                )
            }

            InputType.PHONE -> {
                mBinding.uniformInput.hint = this.string(R.string.input_phone_hint)
                mBinding.uniformInput.inputType = TextInputType.TYPE_CLASS_NUMBER
                mBinding.toolbar.setCenterTitle(string(R.string.phone))
                mBinding.uniformInput.filters = arrayOf(
                     LengthFilter(16)
                )
            }

            // ID sets no filters, so it keeps whatever the layout defines.
            InputType.ID ->{
                mBinding.uniformInput.hint = this.string(R.string.input_id_number_hint)
                mBinding.uniformInput.inputType = TextInputType.TYPE_CLASS_NUMBER
                mBinding.toolbar.setCenterTitle(string(R.string.id_number))
            }

            // Both nickname types share setup and the "nickname" prefill; they differ only in the
            // call made on confirm.
            InputType.SHARENICKNAME,
            InputType.NICKNAME -> {
                mBinding.uniformInput.setText(intent.getStringExtra("nickname"))
                mBinding.toolbar.setCenterTitle(string(R.string.nickname))
                mBinding.uniformInput.hint = this.string(R.string.nickname_input_hint)
                mBinding.uniformInput.filters = arrayOf(
                    InputFilterUtils.getTextFilter(), LengthFilter(16)
                )
                mBinding.uniformInput.inputType = TextInputType.TYPE_CLASS_TEXT
            }
        }
        // The toolbar's left action closes without calling setResult, so a caller waiting for a
        // result gets RESULT_CANCELED.
        mBinding.toolbar.setL {
            finish()
        }
        // Attached for every type, but the link is visible only in the three branches that make it
        // VISIBLE.
        mBinding.forgetLoginPwd.setOnClickListener {
            mViewModel.getForgetPwdCode()
        }
        // The watcher is added after the type-specific setup, so text placed by setText above does
        // not pass through it. Only later edits and preset clicks update the button.
        mBinding.uniformInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                when (type) {
                    InputType.MANUAL -> {
                        // Any length other than exactly 18 or 24 disables confirm; for example, 20
                        // characters gives false || false. A null s compares unequal to both, so
                        // it also disables it.
                        mBinding.manualInputSure.isEnabled =
                            s?.length == 18 || s?.length == 24
                    }

                    else -> {
                        // Whitespace-only text counts as non-empty and enables the button. For
                        // example, "  " passes here, but the result-returning branches trim it and
                        // then show the hint toast.
                        mBinding.manualInputSure.isEnabled = !(s.isNullOrEmpty())

                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        mBinding.livingRoom.setOnClickListener {
            // setText goes through the field's filters and fires the watcher, so a preset label
            // enables confirm; the selection then puts the cursor after the new text.
            mBinding.uniformInput.setText(mBinding.livingRoom.text.toString())
            mBinding.uniformInput.setSelection(mBinding.uniformInput.text.length)
        }
        mBinding.bedroom.setOnClickListener {
            mBinding.uniformInput.setText(mBinding.bedroom.text.toString())
            mBinding.uniformInput.setSelection(mBinding.uniformInput.text.length)
        }
        mBinding.corridor.setOnClickListener {
            mBinding.uniformInput.setText(mBinding.corridor.text.toString())
            mBinding.uniformInput.setSelection(mBinding.uniformInput.text.length)
        }

        mBinding.manualInputSure.setOnClickListener {
            // Taken untrimmed. MANUAL, the password types and EDITDECICE send it as typed, while
            // the name-like types trim it first.
            val text = mBinding.uniformInput.text.toString()
            when (type) {
                InputType.MANUAL -> {
                    mViewModel.queryDevice(text)
                }

                InputType.NICKNAME -> {
                    mViewModel.profileSet(text.trim())
                }
                InputType.SHARENICKNAME -> {
                    // Missing extras become empty strings rather than null before they reach
                    // setShareUserNickName.
                    val shareUserId = intent.getStringExtra("shareUserId") ?: ""
                    val did = intent.getStringExtra("did") ?: ""
                    mViewModel.setShareUserNickName(did,shareUserId,text.trim())
                }

                InputType.DEVICE -> {
                    // bleName is read only at confirm time and may be null; it is passed through
                    // without a check.
                    val coonWifiName = intent.getStringExtra("bleName")
                    mViewModel.addDevice(deviceId, text.trim(), deviceCode, coonWifiName)
                }

                InputType.PATTERNLOCK -> {
                    // PATTERNLOCK and NOPATTERNLOCK make the same call; they differ only in setup
                    // (hint order) and not in behaviour here.
                    mViewModel.checkPassword(text, PatternLockActivity::class.java)
                }

                InputType.UNREGISTER -> {
                    mViewModel.unregister(text, PatternLockActivity::class.java)
                }

                InputType.NEWPWD -> {
                    mViewModel.changePwd(text)
                }

                InputType.NOPATTERNLOCK -> {
                    mViewModel.checkPassword(text, PatternLockActivity::class.java)
                }

                InputType.EDITDECICE -> {
                    // Unlike DEVICE, the new name is sent untrimmed, and deviceId may be null if
                    // the "device_id" extra was absent.
                    mViewModel.editDeviceName(deviceId, text)
                }

                // Result-returning types re-read and trim the field. Empty-after-trim shows a
                // toast and keeps the screen open; otherwise the trimmed text goes back under
                // "data" with RESULT_OK.
                InputType.LOCKNAME, InputType.NAME -> {
                    val name = mBinding.uniformInput.text.toString().trim()
                    if (name.isEmpty()){
                        showToast(this.string(R.string.name_input_hint))
                    }else{
                        // This local shadows the activity's intent property within this block, so
                        // the launching intent's extras are not reachable here.
                        val intent = Intent()
                        intent.putExtra("data",name)
                        setResult(RESULT_OK,intent)
                        finish()
                    }

                }
                InputType.ID -> {
                    val name = mBinding.uniformInput.text.toString().trim()
                    if (name.isEmpty()){
                        showToast(this.string(R.string.input_id_number_hint))
                    }else{
                        val intent = Intent()
                        intent.putExtra("data",name)
                        setResult(RESULT_OK,intent)
                        finish()
                    }

                }
                InputType.EMAIL ->{
                    val name = mBinding.uniformInput.text.toString().trim()
                    if (name.isEmpty()){
                        // EMAIL and RULE reuse the name hint string for their empty-input toast,
                        // not their own hint strings.
                        showToast(this.string(R.string.name_input_hint))
                    }else{
                        val intent = Intent()
                        intent.putExtra("data",name)
                        setResult(RESULT_OK,intent)
                        finish()
                    }

                }
                InputType.RULE ->{
                    val name = mBinding.uniformInput.text.toString().trim()
                    if (name.isEmpty()){
                        showToast(this.string(R.string.name_input_hint))
                    }else{
                        val intent = Intent()
                        intent.putExtra("data",name)
                        setResult(RESULT_OK,intent)
                        finish()
                    }

                }

                // PHONE keeps only what survives trim, so digits come back as a String, not a
                // number.
                InputType.PHONE ->{
                    val name = mBinding.uniformInput.text.toString().trim()
                    if (name.isEmpty()){
                        showToast(this.string(R.string.input_phone_hint))
                    }else{
                        val intent = Intent()
                        intent.putExtra("data",name)
                        setResult(RESULT_OK,intent)
                        finish()
                    }

                }
            }
        }
    }

    /**
     * Intentionally does nothing for this screen; the base class's reload hook has no effect here.
     */
    override fun reload() {
    }
}
