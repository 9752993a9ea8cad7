/*
 * Plays the local video named by the "path" extra and lets the user share it or save it to the
 * gallery. initData sets up the player with its title and back button hidden, then wires the
 * toolbar, the save button and the player's fullscreen and back buttons. toFull and toNormal
 * switch between a fullscreen landscape view and a 16:9 portrait view. They do this by rewriting
 * the player's constraint params, the system bars and the requested orientation. The full flag
 * records which view is active, so the fullscreen button and back know what to undo.
 */
package com.xc.august.smart.mvvm.activity

import android.content.pm.ActivityInfo
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityLocalVideoBinding
import com.xc.august.smart.extension.saveVideo
import com.xc.august.smart.extension.share
import com.xc.august.smart.mvvm.factory.OtherActivity
import com.xc.august.smart.utils.VideoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class LocalVideoActivity : OtherActivity<ActivityLocalVideoBinding>() {
    /**
     * True while in fullscreen; only toFull and toNormal change it.
     */
    var full: Boolean = false
    // Copies the video into the phone's gallery
    private suspend fun saveLocalVideo(path: String) = File(path).saveVideo(this)

    override fun initData() {
        // A missing extra becomes an empty path, which is still handed to the player, to share and
        // to save.
        val path = intent.getStringExtra("path") ?: ""
        mBinding.toolbar.setL {
            when (it.id) {
                R.id.rl_back -> {
                    finish()
                }
                R.id.rl_right -> {
                    // The MIME type comes from the text after the last dot, so /x/clip.mp4 gives
                    // video/mp4. A path with no dot puts the whole path after video/.
                    path.share(this, path.substringAfterLast(".").let {
                        "video/$it"
                    }) {
                        startActivity(it)
                    }
                }
            }
        }
        mBinding.jzvd.titleTextView.visibility = View.GONE
        mBinding.jzvd.backButton.visibility = View.GONE
        mBinding.jzvd.setUp(
            path,
            false, ""
        )
        mBinding.jzvd.startPlayLogic()
        mBinding.saveVideo.setOnClickListener {
            // The save runs on the IO dispatcher inside lifecycleScope, so it is cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                saveLocalVideo(path)
            }
        }
        // The player's back button is visible only in fullscreen, so here it only returns to the
        // normal view.
        mBinding.jzvd.backButton.setOnClickListener {
            toNormal()
        }
        mBinding.jzvd.fullscreenButton.setOnClickListener {
            if (full) {
                toNormal()
            } else {
                toFull()
            }
        }
    }

    private fun toFull() {
        full = true
        mBinding.toolbar.visibility = View.GONE
        mBinding.jzvd.backButton.visibility = View.VISIBLE
        (mBinding.jzvd.layoutParams as ConstraintLayout.LayoutParams).run {
            // Clearing the ratio and using MATCH_PARENT for both sides lets the player fill the
            // screen.
            dimensionRatio = null
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = ConstraintLayout.LayoutParams.MATCH_PARENT
            mBinding.jzvd.layoutParams = this
        }
        VideoUtil.hideSystemUI(this)
        VideoUtil.hideStatusBar(this)
        VideoUtil.setRequestedOrientation(
            this,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        )
    }

    private fun toNormal() {
        full = false
        mBinding.toolbar.visibility = View.VISIBLE
        mBinding.jzvd.backButton.visibility = View.GONE
        (mBinding.jzvd.layoutParams as ConstraintLayout.LayoutParams).run {
            // Height 0 is match-constraint, so "h,16:9" derives the height from the full width.
            // For example, a width of 1080 px gives 1080 × 9 / 16 = 607.5, about 608 px tall.
            dimensionRatio = "h,16:9"
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = 0
            mBinding.jzvd.layoutParams = this
        }
        VideoUtil.showSystemUI(this)
        VideoUtil.showStatusBar(this)
        VideoUtil.setRequestedOrientation(
            this,
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        )
    }

    override fun onPause() {
        super.onPause()
        mBinding.jzvd.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.jzvd.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases all GSY players so playback does not outlive the screen.
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * In fullscreen, the first back press returns to the normal view, and only a later press
     * leaves.
     */
    override fun onBackPressed() {
        if (full) {
            toNormal()
            return
        }
        super.onBackPressed()
    }
}
