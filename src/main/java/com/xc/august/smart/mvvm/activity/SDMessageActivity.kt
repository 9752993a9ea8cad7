/*
 * Shows a device's recorded history in a pull-to-refresh, paged list. The list can be filtered by
 * date and by event type, entries can be selected and deleted in bulk, and tapping an entry opens
 * it for playback. The view model holds the state (adapter LiveData, edit flag, did, channel,
 * front, day); the activity observes it and calls back into it. Edit mode is switched by
 * sdMessageClick and closeEdit, which must keep the toolbar views in step with mViewModel.edit. On
 * destroy, a background thread empties the cached "sd" directory once it holds more than 300
 * files.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.entries.OptionPicker
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.haibin.calendarview.CalUtils
import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivitySdmessageBinding
import com.xc.august.smart.entries.HistoryDay
import com.xc.august.smart.entries.uniform.EventInfo
import com.xc.august.smart.extension.pushToCloudBuy
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.SDMessageViewModel
import com.xc.august.smart.pop.CalPop
import com.xc.august.smart.pop.DropMenuPop
import com.xc.august.smart.utils.BaseQuickClickListener
import com.xc.august.smart.utils.NoDoubleClickListener
import com.xc.august.smart.utils.TimeFormat
import java.io.File

class SDMessageActivity :
    MiddleActivity<ActivitySdmessageBinding, SDMessageViewModel>() {

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        // Each new adapter value rebinds the list; noMore is true when the page has fewer than 15
        // items, so 12 items turns off load-more while 15 keeps it.
        mViewModel.mAdapter.observe(this) {
            val view = LayoutInflater.from(this).inflate(R.layout.empty_message_view, null, false)
            mBinding.deviceMsgRv.setAdapter(it, noMore = it.data.size < 15, footView = view)
            it.setOnItemClickListener(BaseQuickClickListener { _, _, position ->
                val msg = it.getItem(position) as HistoryDay
                // In edit mode a tap flips the entry's checked flag and updates its CheckBox
                // directly, but only if getViewByPosition finds the row; isDelete is then called
                // on the view model.
                if (mViewModel.edit) {
                    msg.checked = !msg.checked

                    it.getViewByPosition(
                        position, R.id.ck_sd
                    )
                        ?.let { view ->
                            (view as CheckBox).isChecked = msg.checked
                        }
                    mViewModel.isDelete()
                } else {
                    // open the recorded video
                    Intent(this, HistoryVideoActivity::class.java).run {
                        putExtra("fileId", msg.day.file_id)
                        putExtra("did", mViewModel.did)
                        // A length above 1000 is treated as milliseconds and anything else as
                        // seconds, so "max" is in seconds: 5000 gives 5, while 30 stays 30.
                        putExtra("max", if(msg.day.length > 1000) msg.day.length /1000 else msg.day.length)
                        // The end time adds the length in milliseconds: length 30 gives start_time
                        // + 30000, and length 5000 gives start_time + 5000; a length of exactly
                        // 1000 counts as seconds and gives start_time + 1000000.
                        val endTime = msg.day.start_time + if(msg.day.length > 1000) msg.day.length else msg.day.length*1000
                        putExtra("endTime", endTime)
                        putExtra("startTime", msg.day.start_time)
                        Log.e("msg", "${msg.day.start_time} +  $endTime  ${msg.day.length}")
                        putExtra("time", mViewModel.front)
                        // History type 0 gets an empty title; any other type is mapped to text by
                        // EventInfo.getExcptionString.
                        putExtra("title", if(msg.day.history_type == 0) "" else EventInfo.getExcptionString(this@SDMessageActivity, msg.day.history_type))
                        putExtra("channel", mViewModel.channel)
                        putExtra("ratio", mViewModel.ratio)
                        startActivity(this)
                    }
                }
            })
        }
        mViewModel.mShow.observe(this) {
            showPop()
        }
        mViewModel.mDelete.observe(this) {
            mBinding.delete.isEnabled = it
        }
        // Only a true value acts: it shows rlRight2 and sets its tag, which closeEdit checks
        // before showing rlRight2 again; false leaves the view as it is.
        mViewModel.modeChange.observe(this) {
            if (it) {
                mBinding.rlRight2.tag = 0
                mBinding.rlRight2.visibility = View.VISIBLE
            }
        }
        // Null is ignored; the cloud-purchase banner is hidden when the device has cloud service
        // and shown otherwise, and onResume re-runs the check each time the screen returns.
        mViewModel.hasCloudService.observe(this) {
            it?.let {
                if(it){
                    mBinding.sdCloudBuy.root.visibility = View.GONE
                }else{
                    mBinding.sdCloudBuy.root.visibility = View.VISIBLE

                }
            }

        }

    }
    /**
     * Choosing a filter updates the label, hides delete, filters by the option's key and leaves
     * edit mode; the key must be non-null or the !! throws.
     */
    private fun showPop() {
        DropMenuPop(this).run {
            listener = {
                it?.let {
                    mBinding.filter.text = it.value
                    mBinding.delete.visibility = View.GONE
                    mViewModel.filter(it.key!!)
                    if (mViewModel.edit) {
                        closeEdit()
                    }
                }
            }
            onDismiss = {
                mBinding.filterContainer.isSelected = false
            }
            // mViewModel.data must be non-null and a MutableList<OptionPicker> at this point, or
            // the cast throws.
            showPop(mBinding.filterContainer, mViewModel.data!! as MutableList<OptionPicker>)
        }
    }

    override fun onRefreshEnd() {
        mBinding.deviceMsgRv.onRefreshEnd()
    }

    /**
     * Created on the first date click and then reused, so its callbacks are set only once.
     */
    var calPop: CalPop? = null

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // did and channel are read from the intent before the history and event requests below are
        // issued.
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.channel = intent.getIntExtra("channel", 0)
        mBinding.filterContainer.setOnClickListener {
            val data = mViewModel.data
            // While the event options aren't loaded, the tap calls getEvent(true) instead of
            // opening the menu; the selected state is toggled only when the menu opens, and
            // onDismiss clears it.
            if (data == null) {
                mViewModel.getEvent(true)
            } else {
                it.isSelected = !it.isSelected
                showPop()
            }
        }
        mBinding.dateContainer.setOnClickListener(NoDoubleClickListener({
            if (calPop == null) {
                calPop = CalPop(this)
                // A picked date stores day as an integer and front as a year-month-day string
                // (later sent to playback as "time"), resets the adapter's editor flag, reloads
                // history and leaves edit mode.
                calPop?.date = { calendar, _,_ ->
                    mViewModel.day = TimeFormat.formatToCal(calendar.timeInMillis).toInt()
                    val front = TimeFormat.formatTimeYMD(calendar.timeInMillis)

                    mBinding.date.text = TimeFormat.formatTimeMD(calendar.timeInMillis)

                    mViewModel.front = front
                    mViewModel.mAdapter.value?.editor = false
                    mBinding.delete.visibility = View.GONE
                    mViewModel.getHistoryMsg()
                    if (mViewModel.edit) {
                        closeEdit()
                    }
                }
                calPop?.onDismiss = {
                    it.isSelected = false
                }
            }
            it.isSelected = !it.isSelected
            calPop?.showPop(it)
        }))
        // The date label reads "all" until a date is picked.
        mBinding.date.text = string(R.string.all)
        mViewModel.getHistoryMsg()
        mBinding.deviceMsgRv.run {
            // Refresh resets the start time before reloading with a first argument of false;
            // load-more passes true instead.
            setRefresh {
                mViewModel.resetStartTime()
                mViewModel.getHistoryMsg(false, false)
            }
            setLoadMore {
                mViewModel.getHistoryMsg(true, false)
            }
        }

        mViewModel.getEvent()
        mBinding.delete.setOnClickListener {
            mViewModel.delete(supportFragmentManager)
        }
        mBinding.sdCloudBuy.cloudAdContainer.setOnClickListener {
            mViewModel.did?.let {
                pushToCloudBuy(it)
            }
        }
        mBinding.sdCloudBuy.cloudAdClose.setOnClickListener {
            mBinding.sdCloudBuy.root.visibility = View.GONE
        }


    }

    /**
     * The cache is cleared all or nothing: with 301 files every file is deleted, and with 300 or
     * fewer none are.
     */
    override fun onDestroy() {
        CalUtils.getInstance().setInit(true)
        Thread{
            Log.d("sd message","clear sd message cache ")
            File(cacheDir.path + File.separator + "sd").run {
                if (exists()){
                    listFiles().run {
                        if (size > 300 ){
                            forEach {
                                it.delete()
                            }
                        }
                    }
                }
            }
        }.start()
        super.onDestroy()
    }

    override fun reload() {
    }

    override fun onResume() {
        super.onResume()
        mViewModel.checkCloudService()
    }



    /**
     * A white status bar with the light-status-bar flag, so its icons are drawn dark.
     */
    override fun initStatusBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Restores the normal toolbar; rlRight2 reappears only if modeChange has tagged it.
     */
    fun closeEdit() {
        mViewModel.edit = false
        mBinding.delete.visibility = View.GONE
        mBinding.ivBack.setImageResource(R.drawable.black_back_icon)
        mBinding.tvRight.visibility = View.GONE
        mBinding.rlRight.visibility = View.VISIBLE
        if (mBinding.rlRight2.tag != null) mBinding.rlRight2.visibility = View.VISIBLE
        mBinding.rlRight.visibility = View.VISIBLE
    }
    fun sdMessageClick(view: View) {
        when (view.id) {
            // In edit mode, back cancels selection instead of closing the screen.
            R.id.rl_back -> {
                if (mViewModel.edit) {
                    closeEdit()
                } else {
                    finish()
                }
            }
            // Entering edit mode swaps the back icon for a close icon, shows the select-all text
            // and delete button, and hides both right-hand entries.
            R.id.rl_right -> {
                if (!mViewModel.edit) {
                    mBinding.tvRight.text = string (R.string.choose_all)
                    mViewModel.edit = true
                    mBinding.delete.visibility = View.VISIBLE
                    // back -> cancel
                    mBinding.ivBack.setImageResource(R.drawable.black_close_icon)
                    // cancel
                    mBinding.tvRight.visibility = View.VISIBLE
                    // select
                    mBinding.rlRight.visibility = View.GONE
                    mBinding.rlRight2.visibility = View.GONE
                }
            }
            // isAll picks the action: when all are checked it unchecks them, otherwise it checks
            // all; the label then shows the opposite action.
            R.id.tv_right -> {
                if (mViewModel.isAll()) {
                    mViewModel.mAdapter.value?.cancelAll()
                    mViewModel.isDelete()
                    mBinding.tvRight.text = string (R.string.choose_all)
                } else {
                    mViewModel.mAdapter.value?.checkedAll()
                    mViewModel.isDelete()
                    mBinding.tvRight.text = string (R.string.select_cancel)
                }

            }

            // Playback opens with the same did and channel, and this screen finishes so it isn't
            // left underneath.
            R.id.rl_right_2 -> {
                Intent(this, PlaybackActivity::class.java).run {
                    putExtra("did", mViewModel.did)
                    putExtra("channel", mViewModel.channel)
                    startActivity(this)
                    finish()
                }
            }
        }
    }
}
