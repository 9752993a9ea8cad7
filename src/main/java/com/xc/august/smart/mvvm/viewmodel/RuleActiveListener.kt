/*
 * Keeps the place, rule, prio, enable and both optional callbacks. loadAgain passes all of them to
 * ruleActive, so the retried call gets the same succ and error callbacks as the first.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.utils.TokenRefreshListener

/** A refreshed token makes the same request again. */
open class RuleActiveListener(private val viewModel: HomePlaceBaseViewModel, private val placeId: String, private val ruleId: String, private val prio: Int, private val enable: Int, private val succ: (() -> Unit)?, private val error: (() -> Unit)?, app: Application) : TokenRefreshListener(app) {
    override fun loadAgain() {
        viewModel.ruleActive(placeId, ruleId, prio, enable, succ, error)
    }
}
