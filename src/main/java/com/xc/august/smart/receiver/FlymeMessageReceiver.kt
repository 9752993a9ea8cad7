/*
 * Receives Meizu push SDK callbacks and acts only on the registration result, storing its push id
 * through Persistence under the key FLYME_TOKEN. The unregister, tag, alias and push-switch
 * results are accepted and ignored.
 */
package com.xc.august.smart.receiver

import android.content.Context
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import com.xc.august.smart.utils.Persistence

class FlymeMessageReceiver : MzPushMessageReceiver() {
    /**
     * 调用PushManager.register(context)的返回结果
     *
     * @param context       上下文
     * @param registerStatus
     */
    override fun onRegisterStatus(context: Context, registerStatus: RegisterStatus) {
        // The id is taken as delivered. The register status is not checked for success before it
        // is saved.
        val pushId = registerStatus.pushId
        // Each registration callback overwrites the stored value, so later readers of FLYME_TOKEN
        // see the most recent id.
        Persistence.putString("FLYME_TOKEN", pushId)
    }

    /**
     * 调用PushManager.unRegister(context)的返回结果
     *
     * @param context
     * @param unRegisterStatus  反注册状态
     */
    override fun onUnRegisterStatus(
        context: Context,
        unRegisterStatus: UnRegisterStatus
    ) {
    }

    /**
     * 调用PushManager.subScribeTags(context)的返回结果
     *
     * @param context
     * @param subTagsStatus 标签
     */
    override fun onSubTagsStatus(context: Context, subTagsStatus: SubTagsStatus?) {
    }

    /**
     * 调用PushManager.subScribeAlias(context)的返回结果
     *
     * @param context
     * @param subAliasStatus
     */
    override fun onSubAliasStatus(context: Context, subAliasStatus: SubAliasStatus) {
    }

    /**
     * 调用PushManager.checkPush(context)的返回结果
     *
     * @param context
     * @param pushSwitchStatus 通知栏状态
     */
    override fun onPushStatus(context: Context, pushSwitchStatus: PushSwitchStatus) {
    }

}
