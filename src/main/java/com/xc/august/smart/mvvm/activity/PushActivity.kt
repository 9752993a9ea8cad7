/*
 * Turns a push notification into a page to open, then closes itself. The payload comes either as
 * JSON in the launch URI's "value" query parameter or as JSON in the "body" extra, and either way
 * ends in jump. jump first works out a silent time in seconds on the IO dispatcher, then picks a
 * target by event_id: main screen, doorbell call, login, a snapshot capture page, or an alert or
 * playback page chosen from device queries. Every path except the snapshot one starts the chosen
 * intent and then finishes this activity; snapshotJump finishes it itself.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bradalia.lib.base.AppManager
import com.google.gson.Gson
import com.net.api.RpcApi
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.IpcConfigHelper
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityPushBinding
import com.xc.august.smart.entries.PushJump
import com.xc.august.smart.entries.uniform.ExceptionType
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.OtherActivity
import com.xc.august.smart.utils.ConnectPool
import com.xc.august.smart.utils.IpcUtils
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.utils.ModeConfigUtil
import com.xc.august.smart.utils.NotificationUtil
import common.device.DeviceAdvinfo
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Has no layout logic of its own; all work starts in initData.
 */
class PushActivity : OtherActivity<ActivityPushBinding>() {
    /**
     * Shared by both parsing paths in initData and oppoJump.
     */
    val gson = Gson()
    override fun initData() {
//        通用跳转方式
        val u = intent.data?.getQueryParameter("value")?.let {
            // The query value is a full PushJump, and only its body is passed on.
            var pushJump = gson.fromJson(it, PushJump::class.java)
            Log.e("msg", "push event_id ${pushJump.body.event_id}")
            // checkHost runs before jump on both entry paths, so any device query in jump comes
            // after it.
            RpcApi.checkHost(this)
            jump(pushJump.body)
        }

//        判断是否为Oppo离线推送方式
        if (u == null) {
//             intent方式跳转
            oppoJump()
        }
    }

    private fun oppoJump() {
        intent.extras?.getString("body")?.let {
            // Unlike the URI path, this extra holds the BodyBean JSON directly, without the
            // PushJump wrapper.
            var bodyBean = gson.fromJson(it, PushJump.BodyBean::class.java)
            Log.e("msg", "push event_id ${bodyBean.event_id}")
            RpcApi.checkHost(this)
            jump(bodyBean)
        }
    }


    private fun jump(body: PushJump.BodyBean) {
        // A time_ms with fewer than 13 digits is read as seconds, for example 1700000000 becomes
        // 1700000000000, so later comparisons with currentTimeMillis use milliseconds.
        body.time_ms?.let { timeMs ->
            if (timeMs.toString().length < 13) body.time_ms = timeMs * 1000
        }
//        通过接口获取静默时间
        lifecycleScope.launch {
            val time = (withContext(Dispatchers.IO) {
                // Starts at 30 and stays there for event 2006, when the device query fails or
                // throws, or when getRingExp returns 0.
                var silentTime = 30
                if (body.event_id != 2006L) {
                    // IpcUtils setup and the NAT flag are set before the device query on every
                    // event except 2006.
                    IpcUtils.syncInit(application)
                    ConnectPool.INSTANCE.natDetect_flag = true
                    try {
                        // The query asks for one did and reads only the first returned entry as
                        // DeviceAdvinfo.
                        RpcManager.getInstance().deviceAddQuery(
                            UserCache.INSTANCE.accessToken,
                            mutableListOf(body.did),
                            OnHeaderRespListener { }
                        ).let {
                            (it.didsList[0] as DeviceAdvinfo).let { deviceAdvinfo ->
                                ModeConfigUtil.getRingExp(
                                    deviceAdvinfo.modelConfig
                                ).let {
                                    silentTime = if (it != 0) it else 30
                                }

                            }
                        }
                    } catch (e: Exception) {
                        // keep the default silent time
                    }
                }
                silentTime
            })
            // Events 2001 and 2000 open no detail page; MainActivity is started only when
            // AppManager does not already hold it.
            if (body.event_id == 2001L || body.event_id == 2000L) {
                if (AppManager.containsActivity(MainActivity::class.java)) {//如果已启动，直接回到
                    finish()
                    return@launch

                } else {//未启动，回到空页
                    startActivity(Intent(applicationContext, MainActivity::class.java))
                    finish()
                    return@launch
                }
            }

            // The silent time is in seconds. With 30, a snapshot event counts only if it is at
            // most 30000 ms old. An older snapshot event skips this branch and the doorbell
            // branch, and so reaches the final else.
            var intent: Intent = if (body.event_id == ExceptionType.DOORBELLTRIGGERSNAP.type.toLong() && (System.currentTimeMillis() - (body.time_ms
                    ?: 0)) <= time * 1000
            ) {
                // snapshotJump runs in its own coroutine and the outer block returns here, so the
                // startActivity and finish at the end are skipped for this case.
                lifecycleScope.launch { snapshotJump(this@PushActivity,body) }
                return@launch
            }else if (body.event_id == ExceptionType.DOORBELLTRIGGER.type.toLong()) {// 自己报警 门铃
                try {
                    Log.e("currentTimeMillis", "currentTimeMillis   ===  ${System.currentTimeMillis() - (body.time_ms
                        ?: 0)}    ${body.time_ms
                        ?: 0}")
                    // Uses the same age test as the snapshot branch: recent rings open the call
                    // page and older ones open the alert list.
                    if (System.currentTimeMillis() - (body.time_ms
                                ?: 0) <= time * 1000
                    ) {
                        // When NotificationUtil already holds this did, nothing is opened and the
                        // activity just closes.
                        if (NotificationUtil.INSTANCE.did == body.did) {
                            finish()
                            return@launch
                        }

                        // Any open DoorBellCallActivity is closed before a new one is built for
                        // this did.
                        AppManager.closeSpecialActivity(DoorBellCallActivity::class.java)
                        Intent(this@PushActivity, DoorBellCallActivity::class.java).apply {
                            putExtra("did", body.did)
                            // The cast makes putExtra use the Serializable overload for the
                            // nullable Long.
                            putExtra("time", body.time_ms as Serializable?)
                        }
                    } else {
                        Intent(this@PushActivity, AlertMessageActivity::class.java).apply {
                            putExtra("did", body.did)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    // Any exception in this branch falls back to MainActivity, still carrying the
                    // did.
                    Intent(this@PushActivity, MainActivity::class.java).apply {
                        putExtra("did", body.did)
                    }
                }


            } else if (body.event_id == 2006L) {//重新登录
                // User cache, IPC config and media pool are all emptied before LoginActivity is
                // opened.
                UserCache.INSTANCE.clear()
                IpcConfigHelper.INSTANCE.release()
                MediaPool.INSTANCE.removeAll()
                Intent(this@PushActivity, LoginActivity::class.java).apply {
                    // CLEAR_TASK with NEW_TASK drops the whole existing back stack, so login
                    // becomes the only page.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            } else {
                // Device spec 17 with a non-null did picks a page by connection and storage
                // status. Other devices pick by the first cloud service entry. An empty list, any
                // other type, a failed connection or any exception all lead to
                // AlertMessageActivity.
                withContext(Dispatchers.IO) {
                    try {
                        RpcManager.getInstance().deviceAddQuery(
                            UserCache.INSTANCE.accessToken,
                            mutableListOf(body.did),
                            OnHeaderRespListener { }
                        ).run {
                            (didsList[0] as DeviceAdvinfo).let {
                                // The did check also guards the connect and getIpc calls, which
                                // need a non-null did.
                                if (ModeConfigUtil.getSpec(it.modelConfig) == 17 && body.did != null) {
                                    ConnectPool.INSTANCE.connect(body.did).let { iptCel ->
                                        if (iptCel) {
                                            ConnectPool.INSTANCE.getIpc(body.did)!!.let { ipc ->
                                                ipc.storageInfo(0).let { ist ->
                                                    return@withContext if (ist.status == 0 || ist.status == 10) {
                                                        Intent(
                                                            this@PushActivity,
                                                            AlertMessage2Activity::class.java
                                                        )
                                                    } else {
                                                        Intent(
                                                            this@PushActivity,
                                                            AlertMessageActivity::class.java
                                                        )
                                                    }
                                                }
                                            }
                                        } else {
                                            return@withContext Intent(
                                                this@PushActivity,
                                                AlertMessageActivity::class.java
                                            )
                                        }
                                    }
                                } else {
                                    RpcManager.getInstance().getCSCfgByUser(
                                        UserCache.INSTANCE.accessToken,
                                        mutableListOf(body.did),
                                        OnHeaderRespListener { }
                                    ).run {
                                        if (servicesList.isEmpty()) {
                                            return@withContext Intent(
                                                this@PushActivity,
                                                AlertMessageActivity::class.java
                                            )
                                        } else if (servicesList[0].serviceType == 200) {
                                            return@withContext Intent(
                                                this@PushActivity,
                                                CloudPlaybackActivity::class.java
                                            )
                                        } else {
                                            return@withContext Intent(
                                                this@PushActivity,
                                                AlertMessageActivity::class.java
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Intent(this@PushActivity, AlertMessageActivity::class.java)
                    }
                }.apply {
                    // Whichever intent the IO block returns gets the did extra.
                    this.putExtra("did", body.did)

                }
            }
            // Starts the chosen page and closes this one, so PushActivity does not stay in the
            // back stack.
            startActivity(intent)
            finish()
        }

    }
}

// A doorbell snapshot inside the silent time opens the capture page with the snapshot's time
private fun snapshotJump(activity: PushActivity, body: PushJump.BodyBean) {
    // Passes the did, sdid and push time to the Flutter capture page, using defaults when sdid or
    // time_ms is null.
    FlutterPageRouter.sharedInstance().pushToLockCapturePage(activity, body.did, body.sdid ?: "", true, body.time_ms ?: 0L)
    // Finishes here because the caller returned before its own finish call.
    activity.finish()
}
