/*
 * Shows the history messages for one device, taken from the intent's did and channel, and supports
 * filtering by event type, picking a date, paging and deleting several messages at once. initData
 * sets up the click listeners and starts the first loads. initObserve reacts to the view model's
 * LiveData by installing each new adapter, showing the filter popup, enabling the delete button,
 * revealing the playback entry and toggling the cloud ad. The shared mViewModel.edit flag decides
 * whether tapping a row opens playback or toggles its checkbox, and closeEdit and sdMessageClick
 * switch that flag along with the toolbar.
 */
package com.xc.august.smart.mvvm.activity

import com.xc.august.smart.entries.OptionPicker
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.Observer
import com.haibin.calendarview.CalUtils
import com.jaeger.library.StatusBarUtil
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivitySdmessageBinding
import com.xc.august.smart.entries.uniform.EventInfo
import com.xc.august.smart.extension.pushToCloudBuy
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.SDMessageAdapter
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.SDMessage2ViewModel
import com.xc.august.smart.pop.CalPop
import com.xc.august.smart.pop.DropMenuPop
import com.xc.august.smart.utils.BaseQuickClickListener
import com.xc.august.smart.utils.NoDoubleClickListener
import com.xc.august.smart.utils.TimeFormat
import java.io.File

class SDMessage2Activity:MiddleActivity<ActivitySdmessageBinding,SDMessage2ViewModel>(){

    /**
     * Created on the first date tap and reused on later taps, so its date callback is attached
     * only once.
     */
    var calPop:CalPop? = null

    override fun reload() {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the cloud ad banner can change after the user returns from
        // another screen.
        mViewModel.checkCloudService()
    }

    override fun initObserve() {
        mViewModel.mAdapter.observe(this, Observer<SDMessageAdapter?> { liveAdapter ->
            val adapter = liveAdapter!!
            val view = LayoutInflater.from(this).inflate(R.layout.empty_message_view, null)
            val rv = mBinding.deviceMsgRv
            // The empty view is requested only when the list holds fewer than 15 items; 14 items
            // gives true and 15 gives false.
            rv.setAdapter(adapter, needEmpty = adapter.data.size < 15, emptyView = view)
            adapter.setOnItemClickListener(BaseQuickClickListener { _, _, position ->
                val item = adapter.getItem(position)!!
                // In edit mode a tap only flips the item's checked flag and syncs the row's
                // checkbox, which is cast as nullable in case the row is off screen. isDelete then
                // recomputes whether deleting is possible.
                if (mViewModel.edit) {
                    item.checked = !item.checked
                    val view = adapter.getViewByPosition(position, R.id.ck_sd)
                    (view as CheckBox?)?.isChecked = item.checked
                    mViewModel.isDelete()
                } else {
                    this.startActivity(Intent(this, HistoryVideoActivity::class.java).apply {
                        putExtra("fileId", item.day.file_id)
                        putExtra("did", mViewModel.did)
                        // A length above 1000 is read as milliseconds, otherwise as seconds.
                        // Length 5000 gives max 5, and length 30 gives max 30.
                        putExtra(
                            "max",
                            if (item.day.length > 1000) item.day.length / 1000 else item.day.length
                        )
                        // endTime is always start_time plus the length in milliseconds. Length
                        // 5000 adds 5000, and length 30 adds 30 × 1000 = 30000.
                        val endTime = item.day.start_time + if (item.day.length > 1000) item.day.length else item.day.length * 1000
                        putExtra("endTime", endTime)
                        putExtra("startTime", item.day.start_time)
                        Log.e("msg", "${item.day.start_time} +  $endTime  ${item.day.length}")
                        putExtra("time", mViewModel.front)
                        // A history_type of 0 gives an empty title, and any other value is turned
                        // into event text.
                        putExtra("title", if (item.day.history_type == 0) "" else EventInfo.getExcptionString(this@SDMessage2Activity, item.day.history_type))
                        putExtra("channel",mViewModel.channel)
                        putExtra("ratio",mViewModel.ratio)
                    })
                }
            })
        })
        mViewModel.mShow.observe(this, Observer {
            showPop()
        })
        mViewModel.mDelete.observe(this, Observer {
            mBinding.delete.isEnabled = it
        })
        mViewModel.modeChange.observe(this, Observer {
            if (it) {
                // Tag 0 marks that the playback entry was made available, so closeEdit can show it
                // again later.
                mBinding.rlRight2.tag = 0
                mBinding.rlRight2.visibility = View.VISIBLE
            }
        })
        mViewModel.hasCloudService.observe(this, Observer {
            it?.let {
                if (it){
                    mBinding.sdCloudBuy.root.visibility = View.GONE
                }else{
                    mBinding.sdCloudBuy.root.visibility = View.VISIBLE
                }
            }
        })
    }


    private fun showPop() {
        val dropMenuPop = DropMenuPop(this)
        // Choosing an option shows its label, hides delete, filters by the option's key and leaves
        // edit mode if it is active.
        dropMenuPop.listener = {
            it?.let {
                mBinding.filter.text = it.value
                mBinding.delete.visibility = View.GONE
                mViewModel.filter(it.key!!)
                if (mViewModel.edit) {
                    closeEdit()
                }
            }
        }
        // Clears the filter container's selected look when the popup closes.
        dropMenuPop.onDismiss = { mBinding.filterContainer.isSelected = false }
        dropMenuPop.showPop(mBinding.filterContainer, mViewModel.data!! as MutableList<OptionPicker>)
    }


    override fun onRefreshEnd() {
        mBinding.deviceMsgRv.onRefreshEnd()
    }

    override fun initData() {
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.channel = intent.getIntExtra("channel",0)
        mBinding.filterContainer.setOnClickListener {
            // If the event options are not loaded yet, this tap calls getEvent(true) instead of
            // opening the popup.
            if (mViewModel.data == null) {
                mViewModel.getEvent(true)
            } else {
                it.isSelected = !it.isSelected
                showPop()
            }
        }
        mBinding.dateContainer.setOnClickListener(NoDoubleClickListener({
            if (calPop == null) {
                calPop = CalPop(this)
                // A picked date is stored three ways: day as an integer from formatToCal, front as
                // year-month-day, and the label as month-day. Editing is turned off on the
                // adapter, page goes back to 1 and messages are reloaded for that date.
                calPop!!.date = { date, _, _ ->
                    mViewModel.day = Integer.parseInt(TimeFormat.formatToCal(date.timeInMillis))
                    val front = TimeFormat.formatTimeYMD(date.timeInMillis)
                    mBinding.date.text = TimeFormat.formatTimeMD(date.timeInMillis)
                    mViewModel.front = front
                    mViewModel.mAdapter.value?.editor = false
                    mBinding.delete.visibility = View.GONE
                    mViewModel.page = 1
                    mViewModel.getHistoryMsg()
                    if (mViewModel.edit) {
                        closeEdit()
                    }
                }
                // Clears the selected look when the calendar popup closes.
                calPop?.onDismiss = {
                    it.isSelected = false
                }
            }
            // Toggles the selected look before the popup is shown.
            it.isSelected = !it.isSelected
            calPop?.showPop(it)
        }))
        // The label starts as the "all" string, and the first page is loaded with getHistoryMsg's
        // default arguments.
        mBinding.date.text = string(R.string.all)
        mViewModel.getHistoryMsg()
        mBinding.deviceMsgRv.setRefresh {
            // Pull to refresh resets page to 1 first, while load more keeps the current page and
            // passes true.
            mViewModel.page = 1
            mViewModel.getHistoryMsg(false, false)
        }
        mBinding.deviceMsgRv.setLoadMore {
            mViewModel.getHistoryMsg(true, false)
        }
        // Loads the event options at startup, so a later filter tap can open the popup straight
        // away.
        mViewModel.getEvent()
        mBinding.delete.setOnClickListener {
            mViewModel.delete(supportFragmentManager)
        }
        mBinding.sdCloudBuy.cloudAdContainer.setOnClickListener {
            // The purchase screen opens only when a device id is known.
            mViewModel.did?.let {
                pushToCloudBuy(it)
            }
        }
        mBinding.sdCloudBuy.cloudAdClose.setOnClickListener {
            mBinding.sdCloudBuy.root.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Sets the shared calendar utility's isInit flag to true before the screen is torn down.
        CalUtils.getInstance().isInit = true
        // Runs on a background thread so file deletion does not block onDestroy. It deletes every
        // file in the "sd" cache folder, but only when the folder holds more than 300 entries; at
        // 300 or fewer nothing is deleted.
        Thread {
            Log.d("sd message", "clear sd message cache ")
            val file = File(cacheDir.path + File.separator + "sd")
            if (file.exists()) {
                val files = file.listFiles()
                if (files.size > 300) for (f in files) f.delete()
            }
        }.start()
        super.onDestroy()

    }

    override fun initStatusBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Restores the normal toolbar. rlRight2 is shown again only if modeChange gave it a tag, so
     * the playback entry stays hidden when it was never enabled.
     */
    fun closeEdit(){
        mViewModel.edit = false
        mBinding.delete.visibility = View.GONE
        mBinding.ivBack.setImageResource(R.drawable.black_back_icon)
        mBinding.tvRight.visibility = View.GONE
        mBinding.rlRight.visibility = View.VISIBLE
        if (mBinding.rlRight2.tag != null) {
            mBinding.rlRight2.visibility = View.VISIBLE
        }
        mBinding.rlRight.visibility = View.VISIBLE
    }

    /**
     * Handles the toolbar clicks by view id. Back first leaves edit mode and only finishes the
     * screen when edit mode is already off.
     */
    fun sdMessageClick(view: View){
        when (view.id) {
            R.id.rl_back -> {
                if (mViewModel.edit) {
                    closeEdit()
                } else {
                    finish()
                }
            }
            R.id.rl_right -> {
                // Entering edit mode sets the right text to "choose all", shows delete and the
                // close icon, and hides both right-side entries.
                if (!mViewModel.edit) {
                    mBinding.tvRight.text = string(R.string.choose_all)
                    mViewModel.edit = true
                    mBinding.delete.visibility = View.VISIBLE
                    mBinding.ivBack.setImageResource(R.drawable.black_close_icon)
                    mBinding.tvRight.visibility = View.VISIBLE
                    mBinding.rlRight.visibility = View.GONE
                    mBinding.rlRight2.visibility = View.GONE
                }
            }
            R.id.tv_right ->{
                // isAll decides whether this tap clears every checkbox or checks them all. After
                // checking them all, isDelete refreshes the delete state.
                if (mViewModel.isAll) {
                    mViewModel.mAdapter.value?.cancelAll()
                    mBinding.tvRight.text = string(R.string.choose_all)
                } else {
                    mViewModel.mAdapter.value?.checkedAll()
                    mViewModel.isDelete()
                    mBinding.tvRight.text = string(R.string.select_cancel)
                }
            }
            R.id.rl_right_2 -> {
                // Opens playback for the same did and channel, then closes this screen.
                startActivity(Intent(this, PlaybackActivity::class.java).apply {
                    putExtra("did", mViewModel.did)
                    putExtra("channel", mViewModel.channel)
                })
                finish()
            }
        }
    }
}
