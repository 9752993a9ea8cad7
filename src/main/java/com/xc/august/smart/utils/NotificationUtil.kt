/*
 * Singleton that registers notification channels on init and then turns XCPush messages into
 * doorbell call screens, capture-page navigation or status notifications. init must run before
 * sendNotification, because mApplication is lateinit. nm is only assigned inside the API 26 check,
 * so on older devices it stays null and every nm call is skipped. sendNotification drops repeated
 * pushes, picks a branch by cid, and builds the notification through getNotification, which
 * chooses a channel builder or a compat builder. The did field is shared: a doorbell start sets it
 * and remove clears it.
 */
package com.xc.august.smart.utils

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.util.Log

import androidx.core.app.NotificationCompat

import com.bradalia.lib.base.AppManager
import com.xc.august.ipc.bean.XCPush
import com.xc.august.smart.R
import com.xc.august.smart.entries.uniform.CID
import com.xc.august.smart.entries.uniform.EventInfo
import com.xc.august.smart.entries.uniform.ExceptionType
import com.xc.august.smart.extension.string
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.activity.AlertMessageActivity
import com.xc.august.smart.mvvm.activity.DoorBellCallActivity

class NotificationUtil {
    companion object{
        val INSTANCE:NotificationUtil by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            NotificationUtil()
        }
    }
    lateinit var mApplication: Application
    var nm: NotificationManager?=null
    /**
     * Used both as the notification id and as the PendingIntent request code. It goes up after
     * each post, so a new notification does not replace the last one.
     */
    var notify_id = 0
    /** Holds the did set by a state 0 doorbell call, and stays empty after remove. */
    var did: String = ""
    /**
     * The previous push, used only to drop duplicates in sendNotification.
     */
    private var lastPush:XCPush?=null
    private val PACKAGE_ID = "com.xc.august.smart."

    fun init(application: Application) {
        this.mApplication = application
        checkNotification()
    }

    fun cancelAll() {
        nm?.cancelAll()
    }

    private fun checkNotification() {

        // Channels exist only from Android O, so below O no channel is created and nm is not set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val list = ArrayList<NotificationChannel>()
            val channel = NotificationChannel(
                    PACKAGE_ID + "doorbell",
                    string(mApplication, R.string.notification_doorbell),
                    NotificationManager.IMPORTANCE_HIGH
                )
            //铃声
            channel.setSound(
                Uri.parse("android.resource://" + mApplication.packageName + "/" + R.raw.doorbell_ring),
                Notification.AUDIO_ATTRIBUTES_DEFAULT
            )


            list.add(channel)
            val warmChannel = NotificationChannel(
                    PACKAGE_ID + "warm",
                    string(mApplication, R.string.notification_warm),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            list.add(warmChannel)

            nm = mApplication.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            for (item in list) {
                // A channel is created only when its id is not yet registered, so an existing
                // channel keeps the sound and importance it already has.
                if (nm?.getNotificationChannel(item.id) == null) {
                    nm?.createNotificationChannel(item)
                }
            }
            nm?.let {
                val notificationChannels = it.notificationChannels
                notificationChannels?.forEach {
                    Log.e("msg", it.id)
                }
            }


        }

    }
    fun sendNotification(push:XCPush){
        Log.e("msg", push.toString())
        // A push counts as a repeat when both the first and the last pint entries match the
        // previous push. Example: [5,0,1000] after [5,0,1000] returns, but [5,0,1001] goes on.
        // lastPush is replaced before the empty check below.
        if (lastPush?.pint?.lastOrNull() == push.pint!!.lastOrNull() && lastPush?.pint?.firstOrNull() == push.pint!!.firstOrNull()){
            //只处理时间不同的两次推送
            return
        } else {
            lastPush = push
        }
        val did = push.did?:""
        if (push.pint!!.isEmpty()) {
            return
        }
        val intent: Intent?
        val CHANNEL_ID: String
        val channelId:String = PACKAGE_ID + "warm"
        var content: String = ""

        if (push.cid == CID.EXCEPTION.id){
            // This branch needs at least two pint entries: index 0 is the exception type and index
            // 1 its state.
            val type = push.pint!![0].toInt()
            val state = push.pint!![1].toInt()
            content = push.pstr?.get(0) + " " + EventInfo.getExcptionString(
                mApplication,
                type
            )
            if (type == ExceptionType.DOORBELLTRIGGER.type) {
                Log.e("msg","sendNotification ${type} ${state}")

                // While the call screen is the last activity, every state except 1 is ignored, so
                // an open call is not reopened; state 1 still closes it.
                if ((AppManager.lastActivity is DoorBellCallActivity) && state != 1) {
                    Log.e("msg","sendNotification return")
                    return
                }
                val pm = mApplication.getSystemService(Context.POWER_SERVICE) as PowerManager
                Log.e("msg","sendNotification newWakeLock start")
                val wl =
                    pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "onPushMsg")
                Log.e("msg","sendNotification newWakeLock end")
                // The wake lock is given a 3000 ms timeout, so it is released without an explicit
                // release call.
                wl.acquire(3000)
                Log.e("msg","sendNotification newWakeLock acquire")
                // States other than 0 and 1 only wake the screen.
                when (state) {
                    0 -> { //开始：打开呼叫页面
                        // Any open call screen is closed first, so the new call starts a fresh
                        // activity.
                        AppManager.closeSpecialActivity(DoorBellCallActivity::class.java)
                        this.did = did
                        intent = Intent(mApplication, DoorBellCallActivity::class.java)
                        intent.putExtra("did", did)
                        // The time extra is the last pint entry, which is also one of the values
                        // the duplicate check compares.
                        intent.putExtra("time", push.pint!!.last())
                        CHANNEL_ID = PACKAGE_ID + "doorbell"
                        AppManager.goToDoorbellCallActivity(
                            intent,
                            mApplication
                        )
                    }
                    1 -> { //结束：关闭呼叫页面
                        AppManager.closeSpecialActivity(DoorBellCallActivity::class.java)
                    }
                }
                // Doorbell pushes never post a notification.
                return
            } else if (type == ExceptionType.DOORBELLTRIGGERSNAP.type) {
                //推送抓拍照片

                val pMgr =
                    mApplication.getSystemService(Context.POWER_SERVICE) as PowerManager
                val wk = pMgr.newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "onPushMsg"
                )
                wk.acquire(3000)
                // Snapshot pushes go straight to the lock capture page and post no notification.
                FlutterPageRouter.sharedInstance().pushToLockCapturePage(mApplication,did,"",true,push.timestamp)
                return
            }
            // All other exception types fall through and post a warm-channel notification that
            // opens AlertMessageActivity.
            CHANNEL_ID = PACKAGE_ID + "warm"
            intent = Intent(mApplication, AlertMessageActivity::class.java)
        } else if (push.cid == CID.STATECHANGE.id){
            // For state changes, pint[0] is the code that EventInfo maps to text.
            val msg  = push.pint!![0].toInt()
            content = push.pstr?.get(0) + " " + EventInfo.getStateChange(mApplication,msg)
            CHANNEL_ID = channelId
            intent = Intent(mApplication, AlertMessageActivity::class.java)
        }else {
            return
        }
        // A notification is shown only when Flavors.googleChannel is true; otherwise the push ends
        // here with nothing posted.
        if (Flavors.googleChannel){
            intent!!.putExtra("did", did)
            intent.putExtra("ratio","")
            // From Android 12 a PendingIntent must state whether it is mutable, so FLAG_MUTABLE is
            // used there and FLAG_ONE_SHOT below it.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
            val pintNF = PendingIntent.getActivity(mApplication,notify_id,intent,flag)
            nm?.notify(notify_id,getNotification(CHANNEL_ID,content,pintNF!!))
            notify_id++
        }
    }
    fun getNotification(
        channel_id: String,
        content: String,
        intent: PendingIntent
    ): Notification {
        // Below O there are no channels, so channel_id is ignored and the compat builder is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getChannelNotification(content, channel_id, intent).build()
        } else {
            return getNotification_25(content, intent).build()
        }
    }

    fun getChannelNotification(
        content: String,
        channel_id: String,
        intent: PendingIntent
    ): Notification.Builder {
        return Notification.Builder(mApplication, channel_id)
            .setContentTitle(appName())
            .setContentText(content)
            .setSmallIcon(getSmallIcon())
            .setAutoCancel(true)
            .setContentIntent(intent)
    }

    protected fun appName(): String {
        return mApplication.getString(R.string.app_name)
    }

    private fun getNotification_25(
        content: String,
        intent: PendingIntent
    ): NotificationCompat.Builder {
        // The later setDefaults(Notification.DEFAULT_ALL) overrides the DEFAULT_LIGHTS set just
        // above.
        return NotificationCompat.Builder(mApplication)
            .setContentTitle(appName())
            .setContentText(content)
            .setDefaults(Notification.DEFAULT_LIGHTS)
            .setSmallIcon(getSmallIcon())
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(intent)
    }

    fun getSmallIcon(): Int {
        return R.drawable.login_logo
    }

    /**
     * Clears the did set by a doorbell start.
     */
    fun remove()
    {
        this.did = ""
    }
}
