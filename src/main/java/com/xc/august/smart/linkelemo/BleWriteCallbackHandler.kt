/*
 * Shared by every BleHelper packet write; success is only logged and failures are ignored, so
 * write results never change the flow.
 */
package com.xc.august.smart.linkelemo

import android.util.Log
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

class BleWriteCallbackHandler : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        Log.e("msg", "onWriteSuccess")
    }
    override fun onWriteFailure(exception: BleException?) {
    }

}
