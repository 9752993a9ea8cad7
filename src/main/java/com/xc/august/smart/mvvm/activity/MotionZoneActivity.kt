/*
 * Edits a device's motion detection zone drawn over a cover image. Intent extras configure the
 * view model, which loads the cover and the current zone. Touch events on the grid draw into the
 * zone and mark the screen as edited. finish is overridden so that an edited zone is saved before
 * closing. The save LiveData then clears the flag and calls finish again. The cover and adapter
 * LiveData fill in the image and the grid.
 */
package com.xc.august.smart.mvvm.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.ActivityMotionZoneBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.MotionZoneViewModel
import com.xc.august.smart.utils.GlideUtil
import com.xc.august.smart.widge.GridItemDecoration

class MotionZoneActivity :
    MiddleActivity<ActivityMotionZoneBinding, MotionZoneViewModel>() {

    /**
     * Becomes true on the first touch-down and returns to false only when save emits. The back
     * button goes through finish, so it also triggers the save.
     */
    var edit: Boolean = false

    override fun initData() {
        val did = intent.getStringExtra("did") ?: ""
        // Defaults apply when the extras are absent: grid scale "4:3", newCover true, height 0.
        mViewModel.motion_grid_scale = intent.getStringExtra("motion_grid_scale") ?: "4:3"
        mViewModel.newCover = intent.getBooleanExtra("newCover", true)
        mViewModel.height = intent.getIntExtra("height", 0)
        mViewModel.loadCover(did)
        mBinding.back.setOnClickListener {
            finish()
        }
        mViewModel.motionZoneGet()
        mBinding.rvMotion.down = {
            edit = true
            mViewModel.drawPoint(it)

        }
        mBinding.rvMotion.move = { e, pointIndex ->
            mViewModel.drawAdapterBg(e, pointIndex)
        }
    }

    /**
     * The first call after an edit only saves, and the screen stays open. The call made from the
     * save observer sees edit as false and really closes.
     */
    override fun finish() {
        if (edit) {
            mViewModel.motionZoneSet()
        } else {
            super.finish()
        }
    }

    override fun initObserve() {
        mViewModel.save.observe(this) {
            edit = false
            finish()
        }
        mViewModel.cover.observe(this) {
            // The cover can come either as raw bytes or as a String source, and each is loaded a
            // different way.
            if (it is ByteArray) {
                GlideUtil.loadDeviceScreen(it,mBinding.motionCover)
            } else if (it is String) {
                // A signature based on the current time and no disk cache make Glide fetch the
                // image again on every emission, instead of reusing a cached copy of the same
                // source.
                Glide.with(this).load(it)
                    .apply(
                        RequestOptions()
                            .signature(ObjectKey(System.currentTimeMillis()))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(mBinding.motionCover)
            }
        }
        mViewModel.mAdapter.observe(this) {
            val layoutManager = GridLayoutManager(this, mViewModel.column)
            // The touch grid gets the column, row and height counts before the layout manager and
            // adapter are attached.
            mBinding.rvMotion.initRect(mViewModel.column, mViewModel.row,mViewModel.height)
            mBinding.rvMotion.layoutManager = layoutManager
            mBinding.rvMotion.addItemDecoration(
                GridItemDecoration.Builder(this)
                    .setHorizontalSpan((1* MyApp.app.resources.displayMetrics.density + 0.5f).toInt())
                    .setVerticalSpan((1* MyApp.app.resources.displayMetrics.density + 0.5f).toInt())
                    .build()
            )
            it.bindToRecyclerView(mBinding.rvMotion)
            mBinding.rvMotion.adapter = it
        }
    }


    override fun reload() {

    }
}
