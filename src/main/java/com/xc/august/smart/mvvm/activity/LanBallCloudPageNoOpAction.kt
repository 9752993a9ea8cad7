/*
 * A shared callback that does nothing when invoked and returns Unit.
 */
package com.xc.august.smart.mvvm.activity

private object LanBallCloudPageNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
