/*
 * Hosts a swappable video render view and drives a native decoder whose YUV frames are pushed into
 * that view. Raw video buffers enter through playVideoFrameCodec, are decoded by videoDecode, and
 * come back through the FFYuv callback set in init, which forwards them to mediaPlayer.
 * addPlayerView swaps which render view receives frames, and surface loss makes decoding wait for
 * a type-1 frame. outImage_flag fires outImage on the next rendered frame and holds back audio
 * decoding until it is cleared.
 */
package com.xc.august.smart.widge

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.xc.august.smart.R
import com.xc.august.smart.extension.color
import com.minotia.player.FFYuv
import com.minotia.player.VideoDecode

import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class XCVideoFactoryView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context,attributeSet, defStyle) {

    //判断是否添加过播放view
    // 0：XCVideoView
    // 1：YITongVideoView
    var render = 0
    //视频播放view
    var mediaPlayer: IGLSurfacePlayer? = null
    //是否需要等到i帧数据
    private var waitKeyFrameFlag = false
    // surface是否创建
    private var surface_created = false
    //音视频解码
    private val videoDecode = VideoDecode(!isInEditMode)
    /**
     * Only setOutImage launches here. Once release cancels it, later launches never run.
     */
    val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    //水印TextView的tag
    val watermarkingTag = "watermarking"
    //监听是否需要调用截屏
    var outImage:()->Unit = {}
    //水印时间格式
    val ft  = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Starts true, and onResume sets it true again. While true, playAudioFrame discards audio, and
     * the next rendered frame clears it after calling outImage once.
     */
    private var outImage_flag = true

    //监听触摸事件
    var touch:(b:Boolean)->Unit = {}
    //监听点击事件
    var click:()-> Unit = {}

    //监听播放器类型改变
    var playerChange: () -> Unit  = {}

    //视频分辨率对应的qos回调
    var qosChange: (Int) -> Unit = { }

    /**
     * The initial render view is created before the callback is set, so mediaPlayer is normally
     * non-null when frames arrive.
     */
    init {
        addPlayerView(render)
        videoDecode.setYuvCallback(object : FFYuv {
            override fun callback(
                y: ByteArray,
                u: ByteArray,
                v: ByteArray,
                width: Int,
                height: Int
            ) {
                // Frames decoded while no surface exists are dropped without rendering, firing
                // outImage or updating the size.
                if (!surface_created){
                    return
                }
                if(outImage_flag){
                    outImage_flag = false
                    outImage()
                }

                // Size changes are detected per frame. For example, a switch to 960x540 stores the
                // new size and reports qos 10. 1920x1080 and 1280x720 report 20, 640x360 reports
                // 5, and any other size reports 0.
                if(videoWidth!=width||videoHeight!=height){
                    videoHeight = height
                    videoWidth = width
                    var qos = 0
                    if((videoWidth==1920&&videoHeight==1080)||(videoWidth==1280&&videoHeight==720)){
                        qos = 20
                    }else if(videoWidth==960&&videoHeight==540){
                        qos = 10
                    }else if(videoWidth==640&&videoHeight==360){
                        qos = 5
                    }
                    Log.e("msg","qos $videoWidth  $videoHeight")
                    qosChange(qos)
                }

                mediaPlayer?.setYUVData(width, height, y, u, v)
                // The callback may run off the UI thread, so the watermark TextView is updated
                // through post.
                post {
                    findViewWithTag<TextView>(watermarkingTag)?.text =
                        ft.format(System.currentTimeMillis())
                }
            }
        })
    }

    fun changeRender(r:Int){
        checkPlayerView(r)
    }

    private var videoHeight = 0
    private var videoWidth = 0

    fun checkPlayerView(r:Int){
        if(render!= r){
            addPlayerView(r)
        }
    }
    /**
     *  add view
     */
    @SuppressLint("SetTextI18n")
    fun addPlayerView(r:Int,template: String = "") {
        // render and playerChange are updated before the old views are removed. After this, render
        // always equals r, even for a value the when handles with no branch.
        render = r
        playerChange()
        removeAllViews()
        when(render){
            0->{ //普通播放
                mediaPlayer = XCVideoView(context).apply {
                    // When the surface is lost, decoding must restart from a type-1 frame so
                    // rendering resumes from a decodable frame.
                    surfaceSucc = {
                        surface_created = it
                        if (!it) {
                            waitKeyFrameFlag = true
                        }
                    }
                    touch = {
                        this@XCVideoFactoryView.touch(it)
                    }
                    click = {
                        this@XCVideoFactoryView.click()
                    }
                }.also {
                    addView(it)
                }
                // Only render 0 gets the timestamp watermark, so showWatermarking has no effect on
                // the other player.
                val textView = TextView(context).apply {
                    textSize = 12f
                    setTextColor(context.color(R.color.uniform_text_white_color))
                    text  = ft.format(System.currentTimeMillis())
                    visibility = View.GONE
                    tag = watermarkingTag
                }
                // -2 is WRAP_CONTENT in both directions, and the text sits 6 px from the top-left
                // corner.
                addView(textView, LayoutParams(-2, -2).apply {
                    setMargins(6, 6, 0, 0)
                })
            }
            1->{ //印通播放
                mediaPlayer = YITongVideoView(context).apply {
                    surfaceSucc = {
                        surface_created = it
                        if (!it) {
                            waitKeyFrameFlag = true
                        }
                    }
                    touch = {
                        this@XCVideoFactoryView.touch(it)
                    }
                    click = {
                        this@XCVideoFactoryView.click()
                    }
                }.also {
                    addView(it)
                }
            }
        }
    }

    fun releaseVideoCodec() {
        videoDecode.free()
    }

    fun pauseAudioPlayer() {

    }

    fun releaseAudioPlayer() {

    }

    /**
     * 启动音频播放
     */
    fun startAudioPlayer(audioCodeId: Int,mSamplerate:Int,channel:Int,deep:Int,streamType:Int = AudioManager.STREAM_MUSIC) {
        Log.e("msg", "sampleRate = $mSamplerate channelCount = $channel deep = $deep")
        videoDecode.initAudioDecode(audioCodeId, mSamplerate, deep, channel,streamType)
    }

    fun playAudioFrame(buffer: ByteArray){
        if(!outImage_flag){
            videoDecode.audioDecode(buffer)
        }
    }

    /**
     * 初始化解码器
     */
    fun initDecode(codeId: Int,render:Int) {
        // The view swap is posted to the UI thread, while the decoder is initialised at once on
        // the calling thread.
        post { checkPlayerView(render) }
        videoDecode.initDecode(codeId)
    }

    /**
     * 视频解码
     */
    fun playVideoFrameCodec(buffer: ByteArray, frameType: Int) {
        // While waiting, every buffer is discarded until a frameType of 1 arrives. That buffer is
        // decoded and ends the wait.
        if (waitKeyFrameFlag) {
            if (frameType == 1) {
                waitKeyFrameFlag = false
                videoDecode.decode(buffer)
            }
        } else {
            videoDecode.decode(buffer)
        }
    }

    fun saveImage(path: String) {
        mediaPlayer?.saveImage(path)
    }
    fun waitKeyFrame() {
        waitKeyFrameFlag = true
    }

    /***
     * 缩略图
     */
    fun getCover(path: String, id: Int) {
        mediaPlayer?.getCover(path, id)
    }

    fun setOutImage(r: Boolean) {
        // The flag changes one second later on an IO thread. Calling this again before then queues
        // a second change, and the last one to finish wins.
        mScope.launch {
            delay(1000)
            outImage_flag = r
        }
    }

    fun setScale(b: XCVideoView.ScaleGestures) {
        mediaPlayer?.setScale(b)
    }


    fun setPtzControl(b: Boolean) {
        mediaPlayer?.setPtzControl(b)
    }

    fun setZOrderMediaOverlay(b: Boolean) {
        mediaPlayer?.setZOrderMediaOverlay(b)
    }

    fun setRenderType(b: Int) {
        mediaPlayer?.setRenderType(b)
    }

    fun setMoveContrary(b: Boolean) {
        mediaPlayer?.setMoveContrary(b)
    }

    fun onResume() {
        outImage_flag = true
    }


    /**
     * Cancelling mScope also drops any pending setOutImage change. The decoder is freed before the
     * view is released.
     */
    fun release() {
        videoDecode.free()
        mScope.cancel()
        mediaPlayer?.release()
    }

    fun glClear() {
        mediaPlayer?.glClear()
    }

    fun setDetect(a: List<Int>) {
        mediaPlayer?.setDetect(a)
    }

    fun setRotate(a: Int) {
        mediaPlayer?.rotate(a)
    }

    fun showWatermarking(osd:Int) {
        Log.e("msg","osd = $osd")
        findViewWithTag<TextView>(watermarkingTag)?.let {
            // Only an osd value of 2 shows the watermark, and every other value hides it.
            it.visibility = if (osd == 2) View.VISIBLE else View.GONE
        }
    }

    fun setPlaybackRate(speed: Int) {
        videoDecode.setPlaybackRate(speed)
    }
    fun resetDefaultScale(){
        mediaPlayer?.resetDefaultScale()
    }
}
