/*
 * Handles Xiaomi push callbacks and publishes only registration results: a successful, non-empty
 * registration id is posted on FlowBus as MiPushToken. A clicked notification whose extras carry
 * intent_uri opens that URI as an activity. The other callbacks copy the topic, alias, account,
 * accept-time window or message content into fields of this receiver instance.
 */
package com.xc.august.smart.receiver

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.xc.august.smart.utils.FlowBus
import com.xc.august.smart.utils.FlowEvents
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class XiaoMiMessageReceiver : PushMessageReceiver() {
    /**
     * Set from the first command argument whenever a register command succeeds, in both
     * onCommandResult and onReceiveRegisterResult.
     */
    private var mRegId: String? = null // 注册id
    private val mResultCode = -1L // 注册小米推送服务，成功或失败都会返回一个数据
    private var mReason // 成功或失败的原因
            : String? = null
    private var mCommand // 发的命令
            : String? = null
    private var mMessage // 返回的信息
            : String? = null
    /**
     * Topic, alias and account are filled from successful command results, or from whichever of
     * the three a message carries first, checked in that order.
     */
    private var mTopic // 设置主题
            : String? = null
    private var mAlias // 设置别名
            : String? = null
    private var mUserAccount // 设置账号
            : String? = null
    /**
     * Start and end bounds come from the two arguments of a successful accept-time command.
     */
    private var mStartTime // 设置的开始时间
            : String? = null
    private var mEndTime // 设置的结束时间
            : String? = null

    /**
     * 透传消息回调
     * @param context
     * @param message
     */
    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        Log.e("msg", "onReceivePassThroughMessage   " + message.getContent())
        // Only the first non-empty of topic, alias and user account is stored. For example, a
        // message with both a topic and an alias updates mTopic only.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic()
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias()
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount()
        }
    }

    /**
     * 当前的消息是通知栏消息，用户点击时所作的回调
     * @param context
     * @param message
     */
    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage) {
        Log.e("msg", "onNotificationMessageClicked")
        mMessage = message.getContent()
        val extra: Map<String, String> = message.getExtra()
        for ((key, value) in extra) {
            Log.e("msg", "$key  ====    $value")
            // The value is parsed as a URI and started as an activity. NEW_TASK is needed because
            // the context may not be an activity. If no activity matches, the exception is logged
            // and the loop moves on to the next extra.
            if (key == "intent_uri") {
                val intent = Intent()
                intent.data = Uri.parse(value)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (context != null) {
                    try {
                        context!!.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Log.e("msg", "no activity for intent_uri", e)
                    }
                }
            }
        }
        // The same first-non-empty rule applies as for pass-through messages.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic()
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias()
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount()
        }
    }

    /**
     *
     * @param context
     * @param message
     */
    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        Log.e("msg", "onNotificationMessageArrived")
    }

    /**
     *
     * @param context
     * @param message
     */
    override fun onCommandResult(context: Context?, message: MiPushCommandMessage) {
        val command = message.getCommand()
        val arguments = message.getCommandArguments()
        // Missing or short argument lists give null. For example, a register result with one
        // argument sets cmdArg1 and leaves cmdArg2 null.
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null
        // Each branch changes state only when the result code is 0, which is read as success. Any
        // other code leaves the fields as they were.
        if ("register" == command) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1
            }
        } else if ("set-alias" == command) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1
            }
        } else if ("unset-alias" == command) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1
            }
        } else if ("subscribe-topic" == command) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1
            }
        } else if ("unsubscibe-topic" == command) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1
            }
        } else if ("accept-time" == command) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1
                mEndTime = cmdArg2
            }
        }
    }

    /**
     * 注册结果回调
     * @param context
     * @param message
     */
    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        val command = message.getCommand()
        val arguments = message.getCommandArguments()
        // 取出命令参数
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null
        // Only the register command is handled here. A success with a null or empty id logs a
        // message and posts nothing.
        if ("register" == command) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1
                if (mRegId != null && mRegId!!.length != 0) {
                    Log.d("mi_push", "get token is success   $mRegId")
                    // The post runs in a launched coroutine, so this callback returns without
                    // waiting for it.
                    GlobalScope.launch {
                        FlowBus.with().post(FlowEvents.MiPushToken(mRegId!!))
                    }
                } else {
                    Log.d("mi_push", "token is empty")
                }
            } else {
                // A non-zero result code leaves mRegId unchanged and only logs the reason.
                Log.e("mi_push", "xiaomi fail reason = " + message.reason)
            }
        }
    }
}
