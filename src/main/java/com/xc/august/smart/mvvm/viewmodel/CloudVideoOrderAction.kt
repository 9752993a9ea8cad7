package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.smart.entries.SkuGood

/**
 * What the cloud order page sends to CloudVideoOrderViewModel.
 */
sealed class CloudVideoOrderAction {
    // The pager settled on the page of this group key
    data class RefreshCheckedState(val category: Int) : CloudVideoOrderAction()

    // Select this good, as the page does for a group's default good
    data class ChangeBinary(val good: SkuGood) : CloudVideoOrderAction()

    // The user tapped a good that is not selected
    data class ChangeCurUnChecked(val good: SkuGood) : CloudVideoOrderAction()
}
