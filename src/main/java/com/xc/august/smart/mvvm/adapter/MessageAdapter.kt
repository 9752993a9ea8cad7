package com.xc.august.smart.mvvm.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.xc.august.smart.R
import com.xc.august.smart.entries.MessageInfo
import com.xc.august.smart.entries.bus.IndexMessage
import com.xc.august.smart.entries.uniform.CID
import com.xc.august.smart.entries.uniform.EventInfo
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.utils.TimeFormat

/**
 * Rows are either a system summary (isSystem) or a single device message.
 */
class MessageAdapter(layoutResId: Int, data: MutableList<IndexMessage>) : BaseQuickAdapter<IndexMessage, BaseHolder>(layoutResId, data) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseHolder, item: IndexMessage) {
        if (item.isSystem) {
            if (item.sysMsg != null) {
                var head = ""
                // The unread count prefixes the text, e.g. 3 gives "[3]", and also shows the dot.
                if (item.sysMsg.unreadTotal > 0) {
                    head = "[${item.sysMsg.unreadTotal}]"
                    helper.setVisible(R.id.message_point, true)
                } else {
                    helper.setVisible(R.id.message_point, false)
                }
                var extInfo = ""
                // If parsing msgExtinfo fails, the exception is caught and extInfo stays empty, so
                // only the unread prefix is shown.
                try {
                    val sysExtinfo = Gson().fromJson(item.sysMsg.msgExtinfo, MessageInfo::class.java)
                    val statisticalNum = sysExtinfo.statistical_num
                    val highTempNum = sysExtinfo.highTempNum
                    val lowPowerNum = sysExtinfo.lowPowerNum
                    val notWearNum = sysExtinfo.notWearNum
                    val people = mContext.getString(R.string.people)
                    extInfo = mContext.getString(R.string.sys_msg_check)+statisticalNum+people+" "
                    // Categories with a zero count are left out. For example, 10 checked with 2
                    // high temperature lists only those two parts.
                    if (highTempNum>0) {
                        extInfo += mContext.getString(R.string.sys_high_temp)+highTempNum+people+" "
                    }
                    if (lowPowerNum>0) {
                        extInfo += mContext.getString(R.string.sys_low_power)+lowPowerNum+people+" "
                    }
                    if (notWearNum>0) {
                        extInfo += mContext.getString(R.string.sys_not_wear)+notWearNum+people
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                helper.setText(R.id.message_text, head+extInfo)
                        .setImageDrawable(R.id.message_img, mContext.getDrawable(R.drawable.bottom_navigation_message_icon))
                        .setText(R.id.message_type, item.name)
                        .setText(R.id.message_time, TimeFormat.formatTimeYMDHMS(item.sysMsg.lastTimesec * 1000, item.zone))
                        .setVisible(R.id.message_time, item.sysMsg.lastTimesec>0)
            }
        } else {
            var head = ""
            if (item.unreadTotal > 0) {
                head = "[${item.unreadTotal}]"
                helper.setVisible(R.id.message_point, true)
            } else {
                helper.setVisible(R.id.message_point, false)
            }
            when (item.msg?.cid) {
                CID.EXCEPTION.id -> {
                    var info = ""
                    // Exception messages need at least two pint values. Code 0 sets no text, and
                    // an empty exception string falls back to the state-change text.
                    val code = item.msg.pintList[0].toInt()
                    val subCode = item.msg.pintList[1].toInt()
                    if (code!=0) {
                        info = EventInfo.getExcptionString(mContext, code, subCode)
                        if (info == "") info = EventInfo.getStateChange(mContext, code)
                        helper.setText(R.id.message_text, head + info)
                    }
                }
                CID.STATECHANGE.id -> {
                    val status = item.msg.pintList[0].toInt()
                    helper.setText(R.id.message_text, head + EventInfo.getStateChange(mContext, status))
                }
                else -> {}
            }

            helper.loadPic(R.id.message_img, item.pic, item.modelCode)
                    .setText(R.id.message_type, item.name)
                    .setText(R.id.message_time, TimeFormat.formatToMDHM(
                            item.msg?.timestamp!! * 1000, item.zone))
        }
    }

    /**
     * Clears the unread count of the first row whose msg.did matches and refreshes only that row.
     * An empty did is ignored, and rows with a null msg never match.
     */
    fun read(did: String) {
        if (did.isEmpty()) return
        val size = data.size
        for (i in 0 until size) {
            val msg = data[i]
            if (msg.msg?.did == did) {
                msg.unreadTotal = 0
                setData(i, msg)
                break
            }
        }
    }
}
