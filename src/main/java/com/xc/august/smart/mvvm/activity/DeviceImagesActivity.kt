/*
 * Lists a device's saved media in a three-column grid with header rows, and lets the user open
 * items or select and delete them. DeviceImagesViewModel loads the items for the did from the
 * intent and publishes the adapter and the delete-button state through LiveData. The activity
 * wires up the adapter when it arrives. The ViewModel's editor flag decides whether a tap toggles
 * selection or opens the item, and the toolbar switches that mode on and off. On destroy, a
 * background thread empties the device_album cache folder once it holds more than 300 entries.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.widget.CheckBox
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityDeviceImagesBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.DeviceImagesViewModel
import java.io.File

class DeviceImagesActivity :
    MiddleActivity<ActivityDeviceImagesBinding, DeviceImagesViewModel>() {

    override fun initObserve() {
        // This runs each time an adapter is posted, reapplying the grid layout, the empty view and
        // the click listener.
        mViewModel.mAdapter.observe(this) {
            mBinding.rvDeviceAlbum.layoutManager = GridLayoutManager(this, 3)
            it.bindToRecyclerView(mBinding.rvDeviceAlbum)
            it.setEmptyView(R.layout.empty_view)
            it.setOnItemClickListener { _, _, position ->
                val bean = it.getItem(position)!!
                // Header rows are ignored, and only non-header rows carry the media item in
                // bean.t.
                if (!bean.isHeader) {
                    if (mViewModel.editor) {
                        bean.t.checked = !bean.t.checked
                        // The check box on the visible row is updated directly, without rebinding.
                        // When no view is found for the position, only the data flag changes.
                        it.getViewByPosition(position, R.id.edit_checked)?.let { check ->
                            check as CheckBox
                            check.isChecked = bean.t.checked
                        }
                        // This is called after every toggle, and the mDelete observer below is
                        // what enables or disables the delete button.
                        mViewModel.isDelete()
                    } else {
                        // Type 2 opens a dialog through the ViewModel with the item path. Types 3
                        // and 4 both open LocalVideoActivity with the path, and any other type
                        // does nothing.
                        when (bean.t.type) {
                            2 -> {
                                mViewModel.openDialog(
                                    supportFragmentManager,
                                    bean.t.path
                                )
                            }
                            3 -> {
                                //视频
                                startActivity(
                                    Intent(
                                        this,
                                        LocalVideoActivity::class.java
                                    ).apply { putExtra("path", bean.t.path) })

                            }
                            4 -> {
                                //视频
                                startActivity(
                                    Intent(
                                        this,
                                        LocalVideoActivity::class.java
                                    ).apply { putExtra("path", bean.t.path) })
                            }
                        }

                    }
                }

            }
            mBinding.rvDeviceAlbum.adapter = it
        }
        mViewModel.mDelete.observe(this) {
            mBinding.delete.isEnabled = it
        }
    }

    override fun initData() {
        mBinding.toolbar.setL {
            // One handler serves the toolbar and dispatches by view id: tv_right toggles
            // select-all, rl_right enters edit mode, and rl_back leaves edit mode or closes the
            // screen.
            when (it.id) {
                R.id.tv_right -> {

                    // If everything is already selected, the selection is cleared and the title
                    // returns to choose_all. Otherwise all items are selected and the title
                    // becomes select_cancel.
                    if (mViewModel.isAll()) {
                        mViewModel.mAdapter.value?.cancelAll()
                        mBinding.toolbar.setRightTvTitle(string(R.string.choose_all))
                    } else {
                        mViewModel.mAdapter.value?.checkedAll()
                        mViewModel.isDelete()
                        mBinding.toolbar.setRightTvTitle(string(R.string.select_cancel))
                    }
                    mViewModel.isDelete()
                }
                R.id.rl_right -> {
                    // The guard stops a second tap from repeating the setup. Entering edit mode
                    // shows the delete button and swaps the back icon for a close icon.
                    if (!mViewModel.editor) {
                        mViewModel.editor = true
                        mBinding.toolbar.setRightTvTitle(string(R.string.choose_all))
                        mBinding.delete.visibility = View.VISIBLE

                        mBinding.toolbar.setleftImagView(R.drawable.black_close_icon)
                        mBinding.toolbar.setViewVisibility(false, true, false)
                    }

                }
                R.id.rl_back -> {
                    // In edit mode, back only leaves edit mode and restores the back icon. It does
                    // not clear the items' checked flags here.
                    if (mViewModel.editor) {
                        mViewModel.editor = false
                        mBinding.delete.visibility = View.GONE
                        mBinding.toolbar.setleftImagView(R.drawable.black_back_icon)
                        mBinding.toolbar.setViewVisibility(false, false, true)
                    } else {
                        finish()
                    }
                }

            }
        }

        // A missing extra passes null to the ViewModel unchanged.
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.getDeviceImages()

        mBinding.delete.setOnClickListener {
            mViewModel.deleteMedia()
        }
    }

    override fun onDestroy() {
        // File deletion runs on a separate thread. Entries are removed only when their count
        // exceeds 300: with 301 entries all are deleted, while with 300 all are kept.
        Thread(Runnable {
            val file = File(cacheDir.path + File.separator + "device_album")
            if (file.exists()) {
                file.listFiles()?.let {
                    if (it.isNotEmpty() && it.size > 300) {
                        it.forEach { chid -> chid.delete() }
                    }
                }

            }

        }).start()
        super.onDestroy()
    }


    override fun reload() {

    }
}
