/*
 * Hosts a panoramic player for a local video file. The binding inflates the layout straight into
 * this FrameLayout. initEapilPanoViewWrapper builds an EapilPanoViewWrapper on the binding's glYt
 * view, switches it to ball rendering with a view range, and registers playback callbacks. The
 * playing flag is shared by the play button, play, pause and those callbacks: it is set on prepare
 * and cleared on completion or error. initEapilPanoViewWrapper must run before play, pause or a
 * button tap, because the wrapper is lateinit.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.eapil.lib.EapilMediaPlayerCallback
import com.eapil.lib.EapilPanoViewWrapper
import com.eapil.lib.EapilPlayerType
import com.bradalia.lib.util.showToast
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ViewLocalYiTongBinding
import com.xc.august.smart.extension.string

class YITongLocalVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context
        , attrs) {

    /**
     * Assigned only in initEapilPanoViewWrapper, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eapilPanoViewWrapper: EapilPanoViewWrapper

    var playing: Boolean = false

    /**
     * Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) through reflection
     * with a null receiver. Because attachToParent is true, the layout's views become children of
     * this view during construction.
     */
    val binding =
        ViewLocalYiTongBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(
                null, LayoutInflater.from(this.context),
                this@YITongLocalVideoView, true
            ) as ViewLocalYiTongBinding

    init {
        // The button picks pause or play from playing alone, so it follows whatever play, pause or
        // the callbacks last wrote.
        binding.playYt.setOnClickListener {
            if (playing) {
                pause()
            } else {
                play()
            }
        }
    }

    fun initEapilPanoViewWrapper(path: String) {
        // When UserCache has no temlate_yt value, the built-in template string is passed instead.
        eapilPanoViewWrapper = EapilPanoViewWrapper(
            context,
            UserCache.INSTANCE.temlate_yt
                ?: "ddbcbdbnbabnnfnctabbktabbgkbbbffabbbbfcbbkdcbbkfmababaabbnnabnnbtdgabtbgftnabbdctabbdfdbanmdbbkbgbbbbbbbbbbbtbbbbtbbbanbbafambaffbbadngbadtnbbbbbbbbbbbbbbbb T: 6",
            path, binding.glYt
        )
        eapilPanoViewWrapper.renderSetIsShowLogo(false)
        eapilPanoViewWrapper.renderBallType()
        //设置播放器镜头改变时的视角范围值
        eapilPanoViewWrapper.renderSetBallPosRangeType(
            EapilPlayerType.RENDERBALL,
            0.48f,
            3.0f,
            2.0f
        )

        //获取视频时长
        eapilPanoViewWrapper.mediaPlayer.duration
        //设置播放回调
        eapilPanoViewWrapper.mediaPlayer.setMediaPlayerCallback(object : EapilMediaPlayerCallback {
            override fun onPrepared() {
                // Once the player is prepared, playing is true, so the button's next tap pauses.
                playing = true
                //资源准备完成
                Log.e("msg", "onPrepared  " + eapilPanoViewWrapper.mediaPlayer.duration)
            }

            override fun onCompletion() {
                //播放完毕
                Log.e("msg", "onCompletion")
                playing = false
            }

            override fun onError(what: Int, extra: Int): Boolean {
                Log.e("msg", "what  $what    extra   $extra")
                playing = false
                // The toast is posted to this view's queue, so it is shown on the UI thread.
                post { showToast(context, context.string(R.string.recorder_playback_failed)) }
                // The error is logged and shown, and true is returned to the player.
                return true
            }

            override fun onFrameAvailable() {
                Log.e("msg", "onFrameAvailable")
            }
        })
    }

    fun play() {
        if (!playing) {
            // Set before start(), so an error reported during start() clears it.
            playing = true
            // start() is reached only when playing was false, so repeated play calls start the
            // player once.
            eapilPanoViewWrapper.mediaPlayer.start()
        }

    }

    fun pause() {
        if (playing) {
            // Pausing uses pauseByUser and clears the flag only when playing is set, so a second
            // pause call does nothing.
            eapilPanoViewWrapper.mediaPlayer.pauseByUser()
            playing = false
        }
    }

}
