/*
 * Filters a device list reply to SMLK-class owner devices with onoffLine 2 and stores them in
 * player.smlks; with none it shows a toast, otherwise it animates and selects the first as the
 * door lock.
 */
package com.xc.august.smart.widge

import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.utils.ModeConfigUtil
import userdevice.DeviceList.Resp

class XCVideoPlayerUnlockSubscribe(
    private val player: XCVideoPlayer
) : BaseSubscribe<Resp>() {
    override fun onNext(t: Resp) {
        super.onNext(t)
        // Cleared first so each reply replaces the earlier list.
        player.smlks.clear()
        t.ownerDidsList.forEach {
            if (ModeConfigUtil.getClassCode(it) == "SMLK") {
                if (it.onoffLine == 2) player.smlks.add(it)
            }
        }
        if (player.smlks.isEmpty()) {
            showToast(player.context, player.context.string(R.string.no_door_lock_device))
        } else {
            player.doorControllerAnim()
            // Passing null clears every pending callback and message on mHandler.
            player.mHandler.removeCallbacksAndMessages(null)
            player.doorLockDid = player.smlks[0].bi.did
            player.mBinding.deviceName.text = player.smlks[0].name
        }
    }
}
