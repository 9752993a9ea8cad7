/*
 * Decodes a two-channel video stream and one audio stream, routes each decoded picture to one of
 * three GL views, and handles fullscreen switching and snapshots. Encoded frames enter through
 * playVideoFrameCodec, where the channel number picks videoDecode1 or videoDecode2. Each decoder's
 * YUV callback passes the picture to setYUVData, which picks a view from the full and exchange
 * flags. Call initDecode and startAudioPlayer before feeding frames, and release when done.
 * resetOutImage and resetWaiteKeyFrame re-arm the first-frame and key-frame gates before a new
 * stream starts.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradalia.lib.util.logE
import com.bradalia.lib.util.showToast
import com.tencent.bugly.crashreport.CrashReport
import com.xc.august.smart.R
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.showTipDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.utils.VideoUtil
import com.minotia.player.FFYuv
import com.minotia.player.VideoDecode
import java.io.File

class LanBallVideo(val context: Context) {

    companion object {
        const val NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        const val FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        const val SCREEN_NORMAL = 0
        const val SCREEN_FULLSCREEN = 1
    }

    /**
     * In normal mode channel 1 shows on video1 and channel 2 on video2. In fullscreen, exchange is
     * true, so channel 1 moves to video2 and channel 2 to video3.
     */
    val video1 = LanBallVideoView(context)
    val video2 = LanBallVideoView(context)
    val video3 = LanBallVideoView(context)

    /**
     * While a flag is true, playVideoFrameCodec drops frames on that channel until one arrives
     * with keyFrame == 1.
     */
    private var waitKeyFrameFlag1 = false
    private var waitKeyFrameFlag2 = false
    private val videoDecode1 =
        VideoDecode()
    private val videoDecode2 =
        VideoDecode()
    /**
     * Each flag stays true until its channel decodes its first picture after resetOutImage. Audio
     * is only decoded once both flags are false.
     */
    private var outImageFlag1 = true
    private var outImageFlag2 = true
    var exchange = false
    private var screen = SCREEN_NORMAL
    /**
     * Compose state, so composables that read full recompose when fullscreen is entered or left.
     */
    var full by mutableStateOf(false)

    /**
     * Invoked from each decoder callback on that channel's first picture, so it can run twice per
     * resetOutImage, once for each channel.
     */
    var success:()->Unit = {

    }

    init {
        videoDecode1.setYuvCallback(object : FFYuv{
            override fun callback(
                y: ByteArray,
                u: ByteArray,
                v: ByteArray,
                w: Int,
                h: Int
            ) {
                if (outImageFlag1){
                    outImageFlag1 = false
                    success.invoke()
                }
                setYUVData(1,w,h,y,u,v)
            }
        })

        videoDecode2.setYuvCallback(object : FFYuv{
            override fun callback(
                y: ByteArray,
                u: ByteArray,
                v: ByteArray,
                w: Int,
                h: Int
            ) {
                if (outImageFlag2){
                    outImageFlag2 = false
                    success.invoke()
                }
                setYUVData(2,w,h,y,u,v)
            }
        })
    }

    /**
     * Example: in fullscreen with exchange true, channel 1 goes to video2 and channel 2 to video3.
     * In normal mode with exchange false, channel 1 goes to video1 and channel 2 to video2.
     */
    private fun setYUVData(channel: Int,width: Int, height: Int, y: ByteArray, u: ByteArray, v: ByteArray){
        if (channel == 1){
            if(full){
                if (exchange) {
                    video2.setYUVData(width, height, y, u, v)
                } else {
                    video3.setYUVData(width, height, y, u, v)
                }
            }else{
                video1.setYUVData(width, height, y, u, v)
            }
        }else{
            if (!outImageFlag2){
                if (exchange) {
                    video3.setYUVData(width, height, y, u, v)
                } else {
                    video2.setYUVData(width, height, y, u, v)
                }
            }
        }
    }

    fun release(){
        videoDecode1.free()
        videoDecode2.free()
    }



    /**
     * Only videoDecode1 decodes audio, because startAudioPlayer configures only that decoder.
     */
    fun playAudioFrame(frame: ByteArray){
        if (!outImageFlag1 && !outImageFlag2) {
            videoDecode1.audioDecode(frame)
        }
    }
    fun initDecode(type: Int){
        videoDecode1.initDecode(type)
        videoDecode2.initDecode(type)
    }

    /**
     * Any channel other than 1 goes to videoDecode2. While waiting for a key frame, channel 1 logs
     * each dropped frame, but channel 2 drops them silently.
     */
    fun playVideoFrameCodec(channel: Int, frame: ByteArray, keyFrame: Int) {
        if (channel == 1) {
            if (waitKeyFrameFlag1) {
                if (keyFrame == 1) {
                    //有关键帧
                    waitKeyFrameFlag1 = false
                    videoDecode1.decode(
                        frame
                    )
                } else {
                    logE("wait I Frame")
                }
            } else {
                videoDecode1.decode(
                    frame
                )
            }
        } else {
            if (waitKeyFrameFlag2) {
                if (keyFrame == 1) {
                    //有关键帧
                    waitKeyFrameFlag2 = false
                    videoDecode2.decode(
                        frame
                    )
                }
            } else {
                videoDecode2.decode(
                    frame
                )
            }
        }
    }

    fun startAudioPlayer(audioFormat: Int, sampleRate: Int, channelCount: Int, deep: Int, streamType : Int = 3){
        // deep is passed before channelCount here, the reverse of this method's own parameter
        // order.
        videoDecode1.initAudioDecode(audioFormat, sampleRate, deep, channelCount, streamType)
    }

    /**
     * The view must sit in a ConstraintLayout, or the casts throw. Clearing dimensionRatio lets
     * MATCH_PARENT fill the parent in both directions. Siblings are hidden so the video covers the
     * screen, and exchange is set so that setYUVData swaps the views.
     */
    fun gotoFullscreen(view: ComposeView) {
        if (full)return
        screen = SCREEN_FULLSCREEN
        exchange = true
        val layoutParams = (view.layoutParams) as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = null
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
        val vp = view.parent as ViewGroup
        hideAllView(vp,view)
        VideoUtil.hideSystemUI(context)
        VideoUtil.hideStatusBar(context)
        full = true
        VideoUtil.setRequestedOrientation(context, FULLSCREEN_ORIENTATION)
    }

    /**
     * Only direct children of vp are touched; cur keeps its visibility.
     */
    private fun hideAllView(vp:ViewGroup,cur:View){
        for (i in 0 until vp.childCount){
            val v = vp.getChildAt(i)
            if (v != cur){
                v.visibility = View.GONE
            }
        }
    }

    private fun showAllView(vp:ViewGroup,cur:View){
        for (i in 0 until vp.childCount){
            val v = vp.getChildAt(i)
            if (v != cur){
                v.visibility = View.VISIBLE
            }
        }
    }


    /**
     * With height 0 and "h,16:9", ConstraintLayout derives the height from the width. For example,
     * a width of 1080 gives a height of 1080 × 9 / 16 = 607.5.
     */
    fun gotoNormalScreen(view: ComposeView){
        if (!full) return
        exchange = false
        val layoutParams = (view.layoutParams) as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = "h,16:9"
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = 0
        view.layoutParams = layoutParams
        val vp = view.parent as ViewGroup
        showAllView(vp,view)
        screen = SCREEN_NORMAL
        VideoUtil.showStatusBar(context)
        VideoUtil.showSystemUI(context)
        full = false
        VideoUtil.setRequestedOrientation(context, NORMAL_ORIENTATION)
    }

    /**
     * Uses video2, which shows channel 2 in normal mode and channel 1 in fullscreen.
     */
    fun getCover(state: VideoState, did: String) {
        if (state == VideoState.SUCCESS) {
           video2.getCover(did)
        }
    }

    /**
     * In fullscreen video3 holds channel 2 and video2 channel 1, and in normal mode video1 holds
     * channel 1 and video2 channel 2, so both channels are saved either way. The confirmation is
     * tied to the video2 save, so it appears only if that view has a picture. If the external
     * media directory is unavailable, the failure is reported to Bugly.
     */
    fun screeShot(did: String){
        context.getExternalFilesDir("media")?.path?.let { path ->
            val file = File(path)
            if (!file.exists()) file.mkdirs()
            if(full){
                video3.saveImage(file, did)
            }else{
                video1.saveImage(file, did)
            }
            video2.saveImage(file, did){
                if (context is AppCompatActivity){
                    context.showTipDialog(context.string(R.string.save_success))
                }else{
                    showToast(context, context.string(R.string.save_success))
                }
            }
        } ?: CrashReport.postCatchedException(Throwable("创建截图文件夹失败"))
    }


    /**
     * Fixed names such as did_one.jpg overwrite the previous linkage images. video1 is saved even
     * in fullscreen.
     */
    fun screenshotForLinkage(did: String) {
        File(context.cacheDir.path + File.separator + "linkage").also {
            if (!it.exists()) it.mkdirs()
        }.let {
            video1.saveImage(
                it,
                did,
                "${did}_one.jpg"
            )
        }
        File(context.cacheDir.path + File.separator + "linkage").also {
            if (!it.exists()) it.mkdirs()
        }.let {
            video2.saveImage(
                it,
                did,
                "${did}_two.jpg"
            )
        }
    }

    /**
     * Re-arms success for both channels and holds back audio until both channels have produced a
     * picture again.
     */
    fun resetOutImage() {
        outImageFlag1 = true
        outImageFlag2 = true
    }

    /**
     * Makes both channels discard frames until their next key frame.
     */
    fun resetWaiteKeyFrame(){
        waitKeyFrameFlag1 = true
        waitKeyFrameFlag2 = true
    }
}
