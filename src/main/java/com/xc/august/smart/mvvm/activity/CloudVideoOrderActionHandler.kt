/*
 * Passes each order action from the UI to the view model's handleAction, so screens can treat it
 * as a plain callback.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.mvvm.viewmodel.CloudVideoOrderAction
import com.xc.august.smart.mvvm.viewmodel.CloudVideoOrderViewModel

internal class CloudVideoOrderActionHandler(private val viewModel : CloudVideoOrderViewModel):(CloudVideoOrderAction)-> Unit {
    override fun invoke(action: CloudVideoOrderAction) {
        viewModel.handleAction(action)
    }

}
