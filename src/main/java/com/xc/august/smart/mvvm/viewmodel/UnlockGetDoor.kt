/*
 * Decides what follows an unlock query for a door device. An empty unlockValue means no unlock
 * password is set, so a confirmation dialog offers to open ManualInputActivity. Otherwise a
 * password dialog opens, and its callback sends the unlock.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.xc.august.smart.R
import com.xc.august.smart.dialog.OpenDoorDialog
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.activity.ManualInputActivity
import user.UnlockGet.Resp

/**
 * function 抽取的扩展函数
 */
private fun IPCViewModel.unlockGetDoor(unlockGet: Resp, activity: FragmentActivity) {
    when (val unlockValue = unlockGet.unlockValue) {
        "" -> {
            val dialog = SureDialog(mApplication.string(R.string.please_set_one_open_pwd))
            // The intent is handed to mJump rather than started here, with InputType.NOPATTERNLOCK
            // as its "type" extra.
            dialog.l = {
                val intent = Intent(activity, ManualInputActivity::class.java)
                intent.putExtra("type", InputType.NOPATTERNLOCK)
                mJump.value = intent
            }
            val fragmentManager = activity.supportFragmentManager
            dialog.show(fragmentManager, "SureDialog")
        }
        else -> {
            //弹出开锁密码栏,带回调
            val dialog = OpenDoorDialog(device?.name ?: "")
            dialog.open = { initPwd, deadTime ->
                when (isBle()) {
                    true -> {
                        openDoorBle(initPwd)//蓝牙开锁
                    }
                    else -> openDoor(initPwd)
                }
            }

            val fragmentManager = activity.supportFragmentManager
            dialog.show(fragmentManager, "OpenDoorDialog")
        }
    }
}
