/*
 * Adapts a lambda into an Observer that forwards each value; equality and hashing follow the
 * lambda, so same-lambda wrappers match.
 */
package com.xc.august.smart.mvvm.activity

import androidx.lifecycle.Observer

internal class LanBallIpcObserverAdapter(private val function: (Any?) -> Unit):Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is LanBallIpcObserverAdapter && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
