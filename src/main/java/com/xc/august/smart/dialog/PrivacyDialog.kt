/*
 * Shows the privacy consent prompt. The title joins the two document names, and both names are
 * underlined and each opens AgreementWebActivity. The agree and disagree buttons run the caller's
 * agree or disAgree callback and then dismiss, and the caller must set these callbacks before
 * showing the dialog.
 */
package com.xc.august.smart.dialog

import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogPrivacyBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.AgreementWebActivity

class PrivacyDialog : BaseDialog<DialogPrivacyBinding>() {
    public var agree: () -> Unit = { }
    public var disAgree: () -> Unit = { }

    override fun initData() {
        // Outside touches and the back key are blocked, so the dialog closes only through the
        // agree or disAgree buttons.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        val privacyStatement = requireContext().string(R.string.h5_privacy_statement_title)
        val serviceAgreement = requireContext().string(R.string.h5_service_agreement_title)
        // The title reads the privacy statement, then the login_and string, then the service
        // agreement, in that order.
        mBinding.privacyTitle.text =
            "$privacyStatement${requireContext().string(R.string.login_and)}$serviceAgreement"
        val privacyStatementString = SpannableString(privacyStatement)
        val serviceAgreementString = SpannableString(serviceAgreement)
        // Each underline spans the whole text, from 0 to its length, so both names appear as
        // links.
        privacyStatementString.setSpan(UnderlineSpan(), 0, privacyStatement.length, 0)
        serviceAgreementString.setSpan(UnderlineSpan(), 0, serviceAgreement.length, 0)
        mBinding.privacyStatementRegister.text = privacyStatementString
        mBinding.serviceAgreementRegister.text = serviceAgreementString
        // The callback runs before dismiss, so the caller acts while the dialog is still showing.
        mBinding.notAgreeRegister.setOnClickListener {
            disAgree()
            dismiss()
        }
        mBinding.agreeRegister.setOnClickListener {
            agree()
            dismiss()
        }

        // The link screens open on top of the dialog, which stays open and unanswered meanwhile.
        // The type extra carries SERVICE_AGREEMENT or PRIVACY_STATEMENT.
        mBinding.serviceAgreementRegister.setOnClickListener {
            val intent = Intent(requireActivity(), AgreementWebActivity::class.java)
            intent.putExtra("type", AgreementWebActivity.SERVICE_AGREEMENT)
            startActivity(intent)
        }

        mBinding.privacyStatementRegister.setOnClickListener {
            val intent = Intent(requireActivity(), AgreementWebActivity::class.java)
            intent.putExtra("type", AgreementWebActivity.PRIVACY_STATEMENT)
            startActivity(intent)
        }
    }
    override fun initWidth(): Int {
        // Converts 285 dp to pixels and rounds to the nearest pixel. At density 3.0 this gives 855
        // + 0.5 = 855.5, truncated to 855; at 2.75 it gives 783.75 + 0.5 = 784.25, truncated to
        // 784.
        return (MyApp.app.resources.displayMetrics.density * 285 + 0.5f).toInt()
    }
}
