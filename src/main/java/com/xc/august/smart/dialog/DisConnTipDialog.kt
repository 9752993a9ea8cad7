/*
 * A two-button prompt reusing the sure layout with a dormancy hint and quit or keep watching
 * labels. Both buttons pass the clicked view to result and dismiss. If neither is pressed within
 * 5000 ms, the cancel click is simulated.
 */
package com.xc.august.smart.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.xc.august.smart.R
import com.xc.august.smart.databinding.DialogSureBinding
import com.xc.august.smart.extension.string
import kotlinx.coroutines.delay

class DisConnTipDialog(val did: String? = null) : BaseDialog<DialogSureBinding>() {
    /**
     * The caller tells the choice apart by which view arrives, either cancel or sure.
     */
    var result: (View) -> Unit = {}
    override fun initData() {
        mBinding.sureTip.setText(
            string(
                requireContext(),
                R.string.doorbell_dormancy_hint
            )
        )
        mBinding.cancel.setText(string(requireContext(), R.string.quit_watching))
        mBinding.sure.setText(string(requireContext(), R.string.keep_watching))

        mBinding.cancel.setOnClickListener {
            result(it)
            dismissAllowingStateLoss()
        }

        mBinding.sure.setOnClickListener {
            result(it)
            dismissAllowingStateLoss()
        }

        // Quit watching automatically after five seconds without a choice
        lifecycleScope.launchWhenCreated {
            delay(5000)
            // performClick goes through the cancel listener, so result still receives the cancel
            // view and the dialog dismisses as if the user had quit.
            mBinding.cancel.performClick()
        }
    }
}
