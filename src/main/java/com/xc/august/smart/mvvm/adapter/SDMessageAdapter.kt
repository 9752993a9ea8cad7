/*
 * Lists device history events, each row showing event text and icon, start time, clip length and a
 * thumbnail. Thumbnails are cached as files named by thumbnail id under cacheDir/sd. A missing
 * file starts a background Ipc fetch, serialized by the mutex, and the image is then set on the
 * row at the bound position. Edit mode shows checkboxes whose flags checkedAll and cancelAll set,
 * and onClear cancels pending fetches.
 */
package com.xc.august.smart.mvvm.adapter

import android.app.Activity
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.ipc.Ipc
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.entries.HistoryDay
import com.xc.august.smart.entries.uniform.EventInfo
import com.xc.august.smart.mvvm.factory.BaseHolder
import com.xc.august.smart.utils.TimeFormat
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SDMessageAdapter(layoutId:Int,data:MutableList<HistoryDay>):
    BaseQuickAdapter<HistoryDay,BaseHolder>(layoutId,data){

    /**
     * SupervisorJob keeps one failed fetch from cancelling the others.
     */
    val mScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val mutex = Mutex()

    /**
     * Target thumbnail size in pixels from 78x44 dp, rounded; density 2.0 gives 156x88.
     */
    val width = (78 * MyApp.app.resources.displayMetrics.density + .5f).toInt()
    val height = (44 * MyApp.app.resources.displayMetrics.density + .5f).toInt()
    val sdPath = File.separator+"sd"

    /**
     * Leaving edit mode clears all and every checked flag, and any change redraws all rows.
     */
    var editor = false
        set(value) {
            field = value
            if (!value){
                all = false
                data.forEach {
                    it.checked = false
                }
            }
            notifyDataSetChanged()
        }
    var all = false


    /**
     * UTC keeps the local offset out of durations, so 75000 ms formats as 01:15.
     */
    val format = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    override fun convert(helper: BaseHolder, bean: HistoryDay) {
        val h = helper
        val msg = bean.day
        msg.apply {
            h.setText(R.id.device_msg_text,if (history_type == 0) ""
            else EventInfo.getExcptionString(mContext,history_type))
                .setText(R.id.device_time_text, TimeFormat.formatToHMSMD(start_time))
                .setImageResource(R.id.device_msg_type,if(history_type==0) R.drawable.human_detect_black_icon else EventInfo.getExcptionImage(mContext,history_type))

            val pos = h.layoutPosition

            val file = File(mContext.cacheDir.path + sdPath+File.separator + thum_fid)

            // A cached file is shown directly, and a thum_fid of 0 shows the error image without
            // fetching.
            if (file.exists()) h.loadFile(R.id.device_msg_thumb, file)
            else if (thum_fid==0L) h.setImageResource(R.id.device_msg_thumb,R.drawable.image_load_error)
            else loadImage(thum_fid,pos)

            // Lengths up to 1000 are taken as seconds and scaled to ms, so 90 and 90000 both show
            // 01:30.
            h.setText(R.id.device_msg_time,format.format(if (length<=1000) length*1000 else length))
                .setVisible(R.id.ck_sd,editor)
                .setChecked(R.id.ck_sd,bean.checked)
        }

    }


    /**
     * pos is the layout position at bind time, and any failure, including a null body, sets the
     * error image there.
     */
    private fun loadImage(thumId:Long,pos:Int) {
        val file = File(mContext.cacheDir.path + sdPath)
        if (file.exists().not()) {
            file.mkdirs()
        }
        mScope.launch {
            try {
                // Only one thumbnail request to the device at a time
                val info = mutex.withLock {
                    Ipc.INSTANCE.historyThumGet(0, thumId)
                }
                Log.e("msg", "thum body = ${info.thumBody?.size}")
                if (info.thumBody == null) throw Exception("thum body is Null")
                val img = File(file, thumId.toString())
                FileOutputStream(img).use {
                    it.write(info.thumBody)
                }
                // If the row is no longer laid out the view is null and decoding is skipped, but
                // the file stays cached for the next bind.
                withContext(Dispatchers.Main) { getViewByPosition(pos, R.id.device_msg_thumb) }?.apply{
                    if (context is Activity&&(context as Activity).isDestroyed.not()) {
                        val option = BitmapFactory.Options()
                        option.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(File(file, thumId.toString()).path, option)
                        // Sampling applies only when both sides exceed the target: 640x360 against
                        // 156x88 gives max(4,4)=4.
                        if (option.outHeight > this@SDMessageAdapter.height && option.outWidth > this@SDMessageAdapter.width) {
                            val temp = Math.max(
                                option.outHeight / this@SDMessageAdapter.height,
                                option.outWidth / this@SDMessageAdapter.width
                            );
                            option.inSampleSize = temp
                        }
                        option.inJustDecodeBounds = false;
                        val bimap = BitmapFactory.decodeFile(File(file, thumId.toString()).path, option)
                        withContext(Dispatchers.Main) {
                            (this@apply as? ImageView)?.setImageBitmap(bimap)
                        }
                    }
                }
            }catch (e:Throwable){
                withContext(Dispatchers.Main) {
                    (getViewByPosition(pos, R.id.device_msg_thumb) as? ImageView)
                        ?.setImageResource(R.drawable.image_load_error)
                }
            }
        }
    }



    /**
     * Checks every item whether or not edit mode is on.
     */
    fun checkedAll(){
        this.all = true
        data.forEach {
            it.checked = all
        }
        notifyDataSetChanged()
    }

    fun cancelAll(){
        this.all = false
        data.forEach {
            it.checked = all
        }
        notifyDataSetChanged()
    }

    /**
     * After cancelling, later loadImage calls start no fetch.
     */
    fun onClear(){
        mScope.cancel()
    }

}
