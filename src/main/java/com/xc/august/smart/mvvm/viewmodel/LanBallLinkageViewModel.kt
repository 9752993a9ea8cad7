/*
 * Sends a manual-calibration PTZ command carrying point's two values through the IPC layer, and
 * posts null to mFinish on reply. The failure block does nothing.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCPtzInfo
import com.xc.august.ipc.util.PtzCtrlType
import com.xc.august.smart.mvvm.factory.MiddleViewModel

class LanBallLinkageViewModel(application: Application) : MiddleViewModel(application) {
    var did =""
    /**
     * Both values stay at 500 until a caller replaces point before calling ptz().
     */
    var point= Pair(500,500)

    fun ptz(){
        val bean= XCPtzInfo(PtzCtrlType.LINKLEMO_PTZ_MANUALCAL.type,point.first,point.second)
        ipc({
            ptzRequest(bean)
        },{
            mFinish.value=null
        },{

        })
    }

    private fun ptzRequest(info: XCPtzInfo) = Ipc.INSTANCE.ptzCtrl(info)
}
