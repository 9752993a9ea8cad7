/*
 * Reads and writes the IPC alarm settings for motion or noise detection, as chosen by type.
 * alarmGet loads the XCAlarmInfo into alarm. alarmSet changes the motion or sound level inside
 * that object, sends the whole object, and restores the previous level in its last block.
 * getBackResultCode reports the current level for the selected type.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCAlarmInfo
import com.xc.august.smart.mvvm.activity.DetectSettingActivity.Companion.DETECT_MOTION
import com.xc.august.smart.mvvm.activity.DetectSettingActivity.Companion.DETECT_NOISE
import com.xc.august.smart.mvvm.factory.MiddleViewModel

class DetectSettingViewModel(application: Application) : MiddleViewModel(application)   {
    var alarm = MutableLiveData<XCAlarmInfo>()
    var type = DETECT_MOTION

    fun alarmSet(level:Int){
        // With no settings loaded yet, the requested level is not applied and a load is started
        // instead.
        if (alarm.value == null){
            alarmGet()
            return
        }
        when(type){
            DETECT_MOTION ->{
                // The previous level is kept so that the last block given to ipcUI can put it
                // back.
                val mode = alarm.value!!.motion
                alarm.value?.motion = level
                ipcUI({
                    Ipc.INSTANCE.alarmSet(0,alarm.value!!)
                },{
                    // Reassigning the same object notifies observers, because the level was
                    // changed inside it and not by setting a new value.
                    alarm.value = alarm.value
                },{
                    alarm.value?.motion = mode
                })
            }
            DETECT_NOISE ->{
                val mode = alarm.value!!.sound
                alarm.value?.sound = level
                ipcUI({
                    Ipc.INSTANCE.alarmSet(0,alarm.value!!)
                },{
                    alarm.value = alarm.value
                },{
                    alarm.value?.sound = mode
                })
            }
        }
    }

    fun alarmGet(){
        ipcUI({
            ""
        }, {
        })
        ipcUI({
            Ipc.INSTANCE.alarmGet(0)
        }, {
            alarm.value = it
        })
    }

    fun getBackResultCode():Int{
        // Gives -1 when no settings are loaded or type is neither detect kind.
        return when(type){
            DETECT_MOTION ->{
                alarm.value?.motion ?: -1
            }
            DETECT_NOISE ->{
                alarm.value?.sound ?: -1
            }
            else ->{
                -1
            }
        }
    }
}
