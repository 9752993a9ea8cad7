/*
 * Binds alert messages to list rows and manages the row selection used for bulk deletion. For each
 * row, convert picks a display time and rewrites the text of exception and state-change events,
 * including which unlock method was used. It then starts the thumbnail download and sets the
 * cloud-video widgets from csState. Background work runs in mScope, which onClear cancels. For app
 * unlocks, a placeholder is shown first and an async account query replaces it later. A TextView
 * tag holding the event run time keeps a late query result from landing on a reused row.
 */
package com.xc.august.smart.mvvm.adapter

import android.graphics.Bitmap
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.bradalia.lib.util.logE
import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.uniform.CID
import com.xc.august.smart.entries.uniform.EventInfo
import com.xc.august.smart.extension.replaceEmail
import com.xc.august.smart.extension.replaceMobile
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.mvvm.viewmodel.AlertMsg
import com.xc.august.smart.utils.TimeFormat
import iotdata.IotCmdQueryUid.Query
import iotpublic.IotMixList.MixInfo
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 告警消息
 */
open class AlertMessageAdapter(
    pageSize: Int,
    data: MutableList<AlertMsg>,
    total: Long,
    val zone: TimeZone? = null,
    val isCSEnable: Boolean,
    val cloudSupport: Boolean = true //IPC是否支持云视频功能
) : PagingQuickAdapter<AlertMsg, BaseHolder>(pageSize, data, total) {

    /**
     * Formats videoDuration as minutes:seconds. The UTC zone keeps the local offset from shifting
     * the value, so 65000 prints as "01:05".
     */
    val format = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Side length of the bitmap built in decode, which therefore reads pixel * pixel * 2 bytes
     * (2048 for 32).
     */
    private var pixel: Int = 32

    /**
     * True after checkedAll; cleared by cancelAll and by leaving edit mode.
     */
    var all = false
    var editor: Boolean = false
        set(value) {
            // Leaving edit mode clears all and every checked flag, so no selection carries into
            // the next edit session. The refresh also hides or shows ck_sd, which convert binds to
            // editor.
            field = value
            if (!value) {
                all = false
                data.forEach { it.checked = false }
            }
            notifyDataSetChanged()
        }

    var lockUserIdx = 0L

    override fun convert(helper: BaseHolder, item: AlertMsg) {
        val msg = item.event
        // Clears any run-time tag left by a previous message on this reused row, so a pending
        // query for that message cannot overwrite this row.
        helper.getView<TextView>(R.id.device_msg_other).tag = null
        // Uses the last pint value as the event time: fewer than 13 digits means seconds and is
        // multiplied by 1000, otherwise it is already milliseconds. Without pints, timestamp
        // (seconds) times 1000 is used.
        val time = if (msg.pintList.isNotEmpty()) {
            val number = msg.pintList.last().toString()
            if (number.length < 13) msg.pintList.last() * 1000 else msg.pintList.last()
        } else {
            msg.timestamp * 1000
        }
        // Only exception and state-change events are rewritten here. They read pintList[0] as type
        // and pintList[1] as code, so the list must hold at least two entries.
        if (msg.cid == CID.EXCEPTION.id || msg.cid == CID.STATECHANGE.id) {
            val type = msg.pintList[0].toInt()
            val code = msg.pintList[1].toInt()
            when (type) {
                // Type 0 sets neither text nor time.
                0 -> {
                }

                137 -> {
                    val str = EventInfo.getStateChange(mContext, type)
                    helper.setVisible(R.id.device_time_text, true)
                        .setText(R.id.device_msg_text, str)
                        .setText(R.id.device_time_text, TimeFormat.formatToHMSMD(time, zone))
                }

                83 -> {
                    //门铃触发
                    helper.setVisible(R.id.device_time_text, true)
                    val str = mContext.string(R.string.device_exception_doorbell_trigger)
                    // A pickUp of exactly 1 adds the answered-call suffix; any other value adds
                    // missed-call.
                    val subStr = if (msg.pickUp == 1) mContext.string(R.string.call_received) else mContext.string(R.string.miss_call)
                    helper.setText(R.id.device_msg_text, "$str($subStr) ")
                        .setText(R.id.device_time_text, TimeFormat.formatToHMSMD(time, zone))
                }

                113 -> {
                    // The second pint divided by 10 is appended to the exception text, so 235
                    // becomes "23.5". The value -1.0 adds no suffix.
                    var level = if (msg.pintList.size > 1) msg.pintList[1].toInt() / 10.0 else -1.0
                    var strs = EventInfo.getExcptionString(mContext, type) + if (level.toInt() >= 0) level.toString() else ""
                    helper.setVisible(R.id.device_time_text, true)
                        .setText(R.id.device_msg_text, strs)
                        .setText(R.id.device_time_text, TimeFormat.formatToHMSMD(time, zone))
                }

                else -> {
                    // Tries the exception text for this type and code first, then the state-change
                    // text if the lookup returns nothing.
                    var str = EventInfo.getExcptionString(mContext, type, code)
                    if (str == "") {
                        str = EventInfo.getStateChange(mContext, type)
                    }
                    helper.setVisible(R.id.device_time_text, true)
                        .setText(R.id.device_msg_text, str)
                        .setText(R.id.device_time_text, TimeFormat.formatToHMSMD(time, zone))
                    // For types 128 and 166, the unlock method replaces str and is shown in
                    // device_msg_other. State-change events carry the method directly in
                    // pintList[1]. Exceptions keep it in the bits above 16, so 131077 shr 16 gives
                    // 2, which is password unlock.
                    if (type == 128 || type == 166) {
                        val way = if (msg.cid == CID.STATECHANGE.id) {
                            msg.pintList[1]
                        } else {
                            msg.pintList[1] shr 16
                        }
                        when (way) {
                            1L -> {
                                //机械钥匙  1
                                str = mContext.string(R.string.key_unlock_user)
                            }

                            2L -> {
                                //密码开锁  2
                                str = mContext.string(R.string.pwd_unlock_user) + "(" + item.transLockName() + ")"
                            }

                            3L -> {
                                //指纹开锁  3
                                str = mContext.string(R.string.fingerprint_unlock_user) + "(" + item.transLockName() + ")"
                            }

                            4L -> {
                                //ic卡开锁  4
                                str = mContext.string(R.string.ic_card_unlock_user) + "(" + item.transLockName() + ")"
                            }

                            5L -> {
                                // Only type 128 with method 5 triggers the account lookup; type
                                // 166 shows remote unlock at once.
                                if (type == 128) {
                                    // 先显示 App 开锁, 查询到远程开锁账号后再更新
                                    val viewOther = helper.getView<TextView>(R.id.device_msg_other)
                                    // The run time is tagged on the view before the query starts,
                                    // because the result is applied only if the tag still matches.
                                    viewOther.tag = msg.pintList.last().toString()
                                    val ruuid = msg.pintList.last()
                                    val did = msg.did
                                    // Passes the last pint as the run time and the message's did,
                                    // along with a fixed cid of 258.
                                    appUnlockChangeRemoteUnlock(viewOther, 258, ruuid, did)
                                    str = mContext.string(R.string.app_unlock)
                                } else {
                                    //远程开锁  5
                                    str = mContext.string(R.string.remote_unlock)
                                }
                            }

                            6L -> {
                                //面部识别开锁  6
                                str = mContext.string(R.string.face_the_lock_user) + "(" + item.transLockName() + ")"
                            }

                            9L -> {
                                //指静脉  9
                                str = mContext.string(R.string.open_the_finger_vein_user) + "(" + item.transLockName() + ")"
                            }

                            10L -> {
                                //掌静脉  10
                                str = mContext.string(R.string.palmar_vein_user) + "(" + item.transLockName() + ")"
                            }

                            20L -> {
                                //室内内门锁开锁  20
                                str = mContext.string(R.string.key_inside_door_unlock)
                            }

                            21L -> {
                                //室内外门锁开锁  21
                                str = mContext.string(R.string.key_outside_door_unlock)
                            }

                            else -> {
                                str = mContext.string(R.string.app_unlock)
                            }
                        }
                        // Setting gps and addr on the item makes device_msg_other and
                        // msg_other_click visible with the unlock text instead of the
                        // no-geographic-info text. The flags stay on the item for later binds.
                        item.gps = true
                        item.addr = str
                    }
                }
            }
        }
        val strs = msg.pstrList
        // Upload text and video container start visible; the csState branch below narrows this.
        helper.setVisible(R.id.device_msg_uploading, true)
        helper.setVisible(R.id.device_msg_container, true)
        if (strs.isNotEmpty()) {
            // Only the first pstrList entry is used. It becomes the thumbnail view's tag and the
            // ref passed to the download block.
            val streamStr = "${strs[0]}"
            val view = helper.getView<ImageView>(R.id.device_msg_thumb)
            view.tag = streamStr

            logE("res $streamStr")
            syncDownloadStream2(view, streamStr, msg, item.hotIpc)
        }
        // msg_other_click gets a child click listener so the hosting screen can react to the
        // extra-info row.
        helper.setVisible(R.id.device_msg_other, item.gps)
            .setVisible(R.id.msg_other_click, item.gps)
            .setText(R.id.device_msg_other, if (item.addr.isNullOrEmpty()) mContext.string(R.string.message_no_geographic_info) else item.addr)
            .addOnClickListener(R.id.msg_other_click)
            .setChecked(R.id.ck_sd, item.checked)
            .setVisible(R.id.ck_sd, editor)

        // Without cloud storage, both video widgets are hidden and binding stops before csState is
        // read.
        if (!isCSEnable) {
            helper.setVisible(R.id.device_msg_uploading, false)
            helper.setVisible(R.id.device_msg_container, false)

            return
        }

        // The play button is hidden only for csState 12.
        helper.setVisible(R.id.device_msg_play, 12 != msg.csState)

        // States not listed here keep the visibility set at the start of binding: upload text and
        // container both shown.
        when (msg.csState) {
            1, 11 -> helper.setInVisible(R.id.device_msg_container, true)
                .setVisible(R.id.device_msg_uploading, false)
                .setText(R.id.device_msg_time, format.format(msg.videoDuration))

            2 -> helper.setInVisible(R.id.device_msg_container, false)
                .setVisible(R.id.device_msg_uploading, false)
                .setText(R.id.device_msg_time, "")

            0 -> helper.setInVisible(R.id.device_msg_container, false)
                .setVisible(R.id.device_msg_uploading, true)
                .setText(R.id.device_msg_uploading, mContext.string(R.string.cloud_video_uploading))
                .setText(R.id.device_msg_time, "")

            // For state 8, the not-opened notice appears only when the camera supports cloud
            // video; otherwise the upload text is visible but empty.
            8 -> helper.setInVisible(R.id.device_msg_container, false)
                .setVisible(R.id.device_msg_uploading, true)
                .setText(
                    R.id.device_msg_uploading,
                    if (cloudSupport) mContext.string(R.string.ipc_3_9_3_did_not_open) else ""
                )
                .setText(R.id.device_msg_time, "")

            9 -> helper.setInVisible(R.id.device_msg_container, false)
                .setText(R.id.device_msg_uploading, mContext.string(R.string.cloud_video_expired))
                .setVisible(R.id.device_msg_uploading, true)
                .setText(R.id.device_msg_time, "")

            10 -> helper.setInVisible(R.id.device_msg_container, false)
                .setText(R.id.device_msg_uploading, mContext.string(R.string.cloud_video_upload_fail))
                .setVisible(R.id.device_msg_uploading, true)
                .setText(R.id.device_msg_time, "")

            12 -> helper.setInVisible(R.id.device_msg_container, true)
                .setVisible(R.id.device_msg_uploading, false)
                .setText(R.id.device_msg_time, "")

            13 -> helper.setVisible(R.id.device_msg_uploading, false)
                .setVisible(R.id.device_msg_container, false)
        }
    }

    /**
     * Returns at once; the download runs in mScope with this adapter, the view and the tag as ref.
     */
    fun syncDownloadStream2(
        view: ImageView,
        tag: String,
        item: MixInfo,
        hotIpc: Boolean = false,
        defautl: Boolean = true
    ) {
        // Once onClear has cancelled mScope, this launch starts already cancelled and its body
        // never runs.
        this.mScope.launch {
            syncDownloadStream2Block(
                iotMixInfo = item,
                view = view,
                hotIpc = hotIpc,
                adp = this@AlertMessageAdapter,
                ref = tag,
                defautl = defautl
            )
        }
    }

    /**
     * SupervisorJob keeps one failed download or query from cancelling the other jobs. Everything
     * runs on the IO dispatcher unless it switches.
     */
    val mScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun onClear() {
        // Call when the owning screen is torn down. Afterwards no new download or query from this
        // adapter runs.
        mScope.cancel()
    }

    fun checkedAll() {
        all = true
        // Marks every loaded item as selected, not only the visible rows.
        data.forEach { it.checked = all }
        notifyDataSetChanged()
    }

    fun cancelAll() {
        all = false
        // Clears every selection but stays in edit mode, unlike setting editor to false.
        data.forEach { it.checked = all }
        notifyDataSetChanged()
    }

    fun removeChecked() {
        // Walks from the end so that removeAt does not shift items not yet visited. In
        // [a(checked), b(checked)], index 1 and then index 0 are removed, and neither is skipped.
        for (index in data.size - 1 downTo 0) {
            if (data[index].checked) {
                data.removeAt(index)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Reads the first pixel * pixel * 2 bytes as RGB_565 pixels, two bytes each. The remaining
     * bytes are copied into byteT. Input shorter than that prefix makes the byteT size negative
     * and throws.
     */
    suspend fun decode(byteArray: ByteArray) = withContext(Dispatchers.IO) {
        val bitmap = Bitmap.createBitmap(pixel, pixel, Bitmap.Config.RGB_565)
        val byte16 = ByteArray(pixel * pixel * 2)
        val byteT = ByteArray(byteArray.size - byte16.size)
        System.arraycopy(byteArray, 0, byte16, 0, byte16.size)
        System.arraycopy(byteArray, byte16.size, byteT, 0, byteArray.size - byte16.size)
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(byte16))
        return@withContext bitmap
    }

    /**
     * 查询远程开锁的账号, 查询成功后更新开锁方式文字
     */
    protected fun appUnlockChangeRemoteUnlock(textView: TextView, cid: Int, time: Long, did: String) {
        // The query runs on IO and the text update switches to Main, since a view may only be
        // changed on the main thread.
        mScope.launch {
            val str = withContext(Dispatchers.IO) {
                try {
                    // The query identifies the event by device id, cid and the event's run time in
                    // milliseconds.
                    val query = Query.newBuilder()
                        .setDid(did)
                        .setCid(cid)
                        .setRunTimems(time)
                        .build()
                    val answer = RpcManager.getInstance().iotCmdQueryUid(
                        UserCache.INSTANCE.accessToken,
                        listOf(query),
                        AppUnlockRespListener()
                    )
                    answer.ansList.forEach {
                        Log.e("msg", "IotCmdQueryUid $it")
                        Log.e("msg", "IotCmdQueryUid ${it.mobile}")
                    }
                    // Uses only the first answer: masked mobile if present, else masked email,
                    // else app-unlock text. An empty answer list, a null first answer or any
                    // thrown error also yields the app-unlock text.
                    val str = if (answer.ansList.isNullOrEmpty()) null else answer.ansList.first()?.run {
                        if (mobile.isNotEmpty()) {
                            mContext.string(R.string.remote_unlock) + "(" + mobile.replaceMobile() + ")"
                        } else if (email.isNotEmpty()) {
                            mContext.string(R.string.remote_unlock) + "(" + email.replaceEmail() + ")"
                        } else {
                            mContext.string(R.string.app_unlock)
                        }
                    } ?: mContext.string(R.string.app_unlock)
                    str
                } catch (e: Throwable) {
                    mContext.string(R.string.app_unlock)
                }
            }
            withContext(Dispatchers.Main) {
                // 视图已被复用到其他消息时不再更新
                if (textView.tag == time.toString()) {
                    textView.text = str
                }
            }
        }
    }
}
