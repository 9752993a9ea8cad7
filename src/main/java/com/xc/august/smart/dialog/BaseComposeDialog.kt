/*
 * Base for dialogs drawn with Compose: the binding's compose view hosts whatever DialogPage each
 * subclass supplies.
 */
package com.xc.august.smart.dialog

import androidx.compose.runtime.Composable
import com.xc.august.smart.databinding.DialogBaseComposeBinding

abstract class BaseComposeDialog : BaseDialog<DialogBaseComposeBinding>() {

    override fun initData() {
        mBinding.composeView.setContent {
            DialogPage()
        }
    }

    @Composable
    abstract fun DialogPage()

}
