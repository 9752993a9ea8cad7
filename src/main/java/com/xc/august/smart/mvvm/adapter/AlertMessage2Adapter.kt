/*
 * Binds each AlertMsg to an alert-list row, picking the message text from the event's cid and
 * numeric payload, and setting the display time, a thumbnail and the cloud-video state. The class
 * overrides convert from AlertMessageAdapter and relies on that class's mContext, zone, format,
 * editor, isCSEnable, syncDownloadStream2 and appUnlockChangeRemoteUnlock. For unlock events,
 * convert writes gps and addr back into the AlertMsg, and the later visibility step reads them, so
 * the order inside convert matters. When cloud storage is off, the method returns before the
 * csState step.
 */
package com.xc.august.smart.mvvm.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.bradalia.lib.util.logE
import com.xc.august.smart.R
import com.xc.august.smart.entries.uniform.CID
import com.xc.august.smart.entries.uniform.EventInfo
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.mvvm.viewmodel.AlertMsg
import com.xc.august.smart.utils.TimeFormat
import java.util.TimeZone

/**
 * Keeps no state of its own; every constructor argument is passed to AlertMessageAdapter
 * unchanged.
 */
class AlertMessage2Adapter(
    layoutResId: Int,
    data: MutableList<AlertMsg>,
    total: Long,
    zone: TimeZone? = null,
    isCSEnable: Boolean
) : AlertMessageAdapter(layoutResId, data, total, zone,isCSEnable) {

    @SuppressLint("WrongConstant", "SetTextI18n")
    override fun convert(helper: BaseHolder, msg: AlertMsg) {
        val event = msg.event
        // Clears any tag left by an earlier bind, since holders are reused and only the type-5
        // unlock path sets the tag again.
        helper.getView<TextView>(R.id.device_msg_other).tag = null
        // The display time is in milliseconds: it is the last pintList value when there is one,
        // else timestamp in seconds times 1000.
        val time = if (event.pintList.isNotEmpty()) {
            val t = event.pintList.last()
            // Values with fewer than 13 decimal digits are taken as seconds; for example
            // 1600000000 has 10 digits and becomes 1600000000000, while a 13-digit value is used
            // as is.
            if (t.toString().length < 13) {
                t * 1000
            } else {
                t
            }
        } else {
            event.timestamp * 1000
        }
        val cidC = event.cid
        // Only EXCEPTION and STATECHANGE events get a message text here; for other cids the
        // holder's message text is not set by this method.
        if (cidC == CID.EXCEPTION.id || cidC == CID.STATECHANGE.id) {
            // Reads the first two payload entries as a sub-code and a remark, so on this path the
            // payload must hold at least two values.
            val cid = event.pintList[0].toInt()
            val remark = event.pintList[1].toInt()
            when (cid) {
                // Sub-code 0 sets neither text nor time.
                0 -> {
                }
                0x53 -> { //门铃
                    val e = mContext.string(R.string.device_exception_doorbell_trigger)
                    // A pickUp of exactly 1 selects the received label; any other value shows the
                    // missed label.
                    val no = if (event.pickUp == 1) {
                        mContext.string(R.string.call_received)
                    } else {
                        mContext.string(R.string.miss_call)
                    }
                    helper.setVisible(R.id.device_time_text, true)
                        .setText(R.id.device_msg_text, "$e($no) ")
                        .setText(R.id.device_time_text, TimeFormat.formatToHMSMD(time, zone))
                }
                0x71 -> {//mcu data
                    // The second payload value is divided by ten, so 36 becomes 3.6. It is
                    // appended right after the exception text with no separator, and a negative
                    // result is left out.
                    val voltage =
                        if (event.pintList.size > 1) {
                        event.pintList[1].toInt() / 10.0 } else
                        {-1.0}
                    val exString = EventInfo.getExcptionString(mContext, cid)
                    helper.setVisible(R.id.device_time_text, true)
                        .setText(
                            R.id.device_msg_text,
                            exString + if (voltage.toInt() >= 0) "$voltage" else ""
                        )
                        .setText(R.id.device_time_text, TimeFormat.formatToHMSMD(time, zone))
                }
                0x89 -> {
                    // For this sub-code the text comes only from the state-change lookup.
                    val result = EventInfo.getStateChange(mContext, cid)
                    helper.setVisible(R.id.device_time_text, true)
                        .setText(R.id.device_msg_text, result)
                        .setText(R.id.device_time_text, TimeFormat.formatToHMSMD(time, zone))
                }
                else -> {//布、撤防、锁事件
                    // The exception lookup also takes the remark; an empty result falls back to
                    // the state-change text for the same sub-code.
                    var result = EventInfo.getExcptionString(mContext, cid, remark)
                    if (result == "") {
                        result = EventInfo.getStateChange(mContext, cid)
                    }
                    helper.setVisible(R.id.device_time_text, true)
                        .setText(R.id.device_msg_text, result)
                        .setText(R.id.device_time_text, TimeFormat.formatToHMSMD(time, zone))
                    if (cid == 0x80) {
                        // For STATECHANGE the unlock type is the whole second value. For EXCEPTION
                        // it sits above bit 16, so 0x30004 shifted right by 16 gives 3.
                        val type = if (event.cid == CID.STATECHANGE.id) {
                            event.pintList[1]
                        } else {
                            event.pintList[1] shr 16
                        }
                        val imageId: Int = when (type) {
                            1.toLong() -> {
                                R.drawable.device_state_keyunlock//开锁
                            }
                            2.toLong() -> {
                                R.drawable.device_state_pwd//密码
                            }
                            3.toLong() -> {
                                R.drawable.device_state_fingerprint//指纹
                            }
                            4.toLong() -> {
                                R.drawable.device_state_iccard//IC卡
                            }
                            5.toLong() -> {
                                R.drawable.device_state_app //app
                            }
                            6.toLong() -> {
                                R.drawable.face_detect_black_icon//人脸识别
                            }
                            9.toLong() -> {
                                R.drawable.device_state_finger_vein//指静脉
                            }
                            10.toLong() -> {
                                R.drawable.device_state_palmar_vein//掌静脉
                            }
                            else -> {
                                R.drawable.device_state_app //app
                            }
                        }
                        // Types 2, 3, 4, 6, 9 and 10 append the name from transLockName in
                        // parentheses. Type 1 gets the bare key label, and type 5 and every
                        // unlisted value get the app label.
                        val lockWay = when (type) {
                            1L -> {
                                mContext.string(R.string.key_unlock)
                            }
                            2L -> {
                                mContext.string(R.string.pwd_unlock) + "(" + msg.transLockName() + ")"
                            }
                            3L -> {
                                mContext.string(R.string.fingerprint_unlock) + "(" + msg.transLockName() + ")"
                            }
                            4L -> {
                                mContext.string(R.string.ic_card_unlock) + "(" + msg.transLockName() + ")"
                            }
                            6L -> {
                                mContext.string(R.string.face_the_lock) + "(" + msg.transLockName() + ")"
                            }
                            9L -> {
                                mContext.string(R.string.open_the_finger_vein) + "(" + msg.transLockName() + ")"
                            }
                            10L -> {
                                mContext.string(R.string.palmar_vein) + "(" + msg.transLockName() + ")"
                            }
                            5L -> {
                                // Tags the text view with the last payload value, then hands the
                                // view, cid, that value and did to appUnlockChangeRemoteUnlock, so
                                // the view carries the value of the event it was bound for.
                                helper.getView<TextView>(R.id.device_msg_other).also {
                                    it.tag = event.pintList.last().toString()
                                    appUnlockChangeRemoteUnlock(
                                        it,
                                        event.cid,
                                        event.pintList.last(),
                                        event.did
                                    )
                                }
                                mContext.string(R.string.app_unlock)
                            }

                            else -> {
                                mContext.string(R.string.app_unlock)
                            }
                        }
                        // Writing gps and addr into the AlertMsg makes the step below show
                        // device_msg_other with the unlock text; both values stay on the message
                        // for later binds.
                        msg.gps = true
                        msg.addr = lockWay
                    }
                }
            }
        }
        val res = event.pstrList

        // Both cloud views start visible and are hidden again further down when cloud storage is
        // off.
        helper.setVisible(R.id.device_msg_uploading, true)
            .setVisible(R.id.device_msg_container, true)
        //加载缩略图
        if (res.isNotEmpty()) {
            // Only the first pstrList entry is used as the thumbnail key; it is stored as the
            // image view's tag before syncDownloadStream2 is called.
            val img = res[0].toString()
            val thumb = helper.getView<ImageView>(R.id.device_msg_thumb)
            thumb.tag = img
            "res $img".logE()
            syncDownloadStream2(thumb, img, event, msg.hotIpc, false)
        }
        // Visibility of the extra line and its click area follows msg.gps; with a null or empty
        // addr the text falls back to the no-geographic-info string.
        helper.setVisible(R.id.device_msg_other, msg.gps)
            .setVisible(R.id.msg_other_click, msg.gps)
            .setText(
                R.id.device_msg_other, if ((!msg.addr.isNullOrEmpty())) {
                    msg.addr
                } else {
                    mContext.string(R.string.message_no_geographic_info)
                }
            )
            .addOnClickListener(R.id.msg_other_click)
            .addOnClickListener(R.id.fan_alert_cloud)
            .addOnClickListener(R.id.fan_alert_sd)
        // The checkbox shows msg.checked, and its visibility follows the parent's editor flag.
        helper.setChecked(R.id.ck_sd, msg.checked)
            .setVisible(R.id.ck_sd, editor)
        // Without cloud storage both cloud views are hidden and csState is not consulted.
        if (!isCSEnable) {
            helper.setVisible(R.id.device_msg_uploading, false)
                .setVisible(R.id.device_msg_container, false)
            return
        }
        // csState picks the cloud-video layout. 0 shows the uploading label with an empty time,
        // and 1 and 11 show videoDuration through format. 2, 8, 9, 10 and 12 hide the label and
        // clear the time, 13 leaves device_msg_time untouched, and any other value changes
        // nothing.
        when (event.csState) {
            0 -> {
                helper.setInVisible(R.id.device_msg_container, false)
                    .setText(
                        R.id.device_msg_uploading,
                        mContext.string(R.string.cloud_video_uploading)
                    )
                    .setVisible(R.id.device_msg_uploading, true)
                    .setText(R.id.device_msg_time, "")
            }
            // These are the only states that pass true to setGone for fan_alert_cloud.
            1, 11 -> {
                helper.setInVisible(R.id.device_msg_container, true)
                    .setVisible(R.id.device_msg_uploading, false)
                    .setGone(R.id.fan_alert_cloud, true)
                    .setText(R.id.device_msg_time, format.format(event.videoDuration))
            }
            2 -> {
                helper.setInVisible(R.id.device_msg_container, true)
                    .setVisible(R.id.device_msg_uploading, false)
                    .setGone(R.id.fan_alert_cloud, false)
                    .setText(R.id.device_msg_time, "")
            }
            8 -> {
                helper.setInVisible(R.id.device_msg_container, true)
                    .setVisible(R.id.device_msg_uploading, false)
                    .setText(
                        R.id.device_msg_uploading,
                        mContext.string(R.string.ipc_3_9_3_did_not_open)
                    )
                    .setGone(R.id.fan_alert_cloud, false)
                    .setText(R.id.device_msg_time, "")
            }
            9 -> {
                helper.setInVisible(R.id.device_msg_container, true)
                    .setText(
                        R.id.device_msg_uploading,
                        mContext.string(R.string.cloud_video_expired)
                    )
                    .setVisible(R.id.device_msg_uploading, false)
                    .setGone(R.id.fan_alert_cloud, false)
                    .setText(R.id.device_msg_time, "")
            }
            10 -> {
                helper.setInVisible(R.id.device_msg_container, true)
                    .setText(
                        R.id.device_msg_uploading,
                        mContext.string(R.string.cloud_video_upload_fail)
                    )
                    .setVisible(R.id.device_msg_uploading, false)
                    .setGone(R.id.fan_alert_cloud, false)
                    .setText(R.id.device_msg_time, "")
            }
            12 -> {
                helper.setInVisible(R.id.device_msg_container, true)
                    .setVisible(R.id.device_msg_uploading, false)
                    .setGone(R.id.fan_alert_cloud, false)
                    .setText(R.id.device_msg_time, "")
            }
            13 -> {
                helper.setVisible(R.id.device_msg_uploading, false)
                    .setVisible(R.id.device_msg_container, true)
                    .setGone(R.id.fan_alert_cloud, false)
            }
            else -> {
            }
        }
    }

}
