/*
 * A custom player view for recorded video: it wraps a decoder and renderer view found among its
 * inflated children, plus a controller overlay with a seek bar, time labels, volume, screenshot,
 * record and full-screen buttons. The host wires the lambda hooks and then pushes frames, audio,
 * state changes and timestamps in, while user actions go out through those hooks. The controller
 * flips between a collapsed and an expanded constraint layout, and one Handler runs a 3-second
 * timer that collapses it again. Full-screen mode resizes this view inside a ConstraintLayout
 * parent, hides a sibling group and changes the system UI and orientation.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.transition.TransitionManager
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ViewHistoryVideoBinding
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.string
import com.xc.august.smart.utils.VideoUtil
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.TimeZone

class HistoryVideoView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {

    companion object{
        const val SCREEN_NORMAL = 0
        const val SCREEN_FULLSCREEN = 1

        /**
         * Portrait is used for normal mode, and sensor-driven landscape for full screen.
         */
        const val NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        const val FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * True while the user holds the seek thumb, so that increaseProgress does not move the bar
     * under their finger.
     */
    var dragFlag = false

    var video:XCVideoFactoryView? = null
    private val mHandler = Handler()
    private var screen = SCREEN_NORMAL
    private var show = false
    /**
     * Timestamp of the first frame since the last reset, which all later progress is measured
     * from; 0 means not yet set.
     */
    private var time = 0L

    /**
     * Hooks for the host; each defaults to a no-op, so any hook left unassigned simply ignores its
     * event.
     */
    var play:()->Unit = {}
    var succ:()->Unit = {}
    var obtain:()->Unit = {}
    var audio:(Boolean)->Unit = {}
    var screenShot:()->Unit = {}
    var record:()->Unit = {}
    var drag:(Int)->Unit = {}

    /**
     * The zone is set to GMT+0 in init, so that formatting a millisecond count gives elapsed time
     * rather than a local clock time.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss")
    /**
     * Passed to the player when entering full screen, and turned into the "h,ratio" dimension
     * ratio when returning to normal size.
     */
    private var ratio = "16:9"

    /**
     * Render modes offered to the host; the first starts out checked, and setVideoType moves the
     * check by code.
     */
    val videoTypes = mutableListOf(VideoConfig(context.string(R.string.panorama_spherical), 1, true),
        VideoConfig(context.string(R.string.panorama_binary_screen), 2),
        VideoConfig(context.string(R.string.panorama_quad_screen), 3),
        VideoConfig(context.string(R.string.panorama_wide_screen), 4),
        VideoConfig(context.string(R.string.panorama_planet), 5))

    init {
        timeFormat.timeZone = TimeZone.getTimeZone("GMT+0")
    }

    /**
     * Inflated by reflection directly into this FrameLayout (attach is true), so the children
     * exist before the next init block searches them.
     */
    val binding = ViewHistoryVideoBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, LayoutInflater.from(getContext()), this, true) as ViewHistoryVideoBinding

    /**
     * This must run after binding is created; if no decoder view is found, video stays null and
     * every method that goes through video does nothing.
     */
    init {
        findVideoView(this)
    }

    private val startControllerAnim = ConstraintSet()

    private val fullControllerAnim = ConstraintSet()

    /**
     * The clone captures the controller's collapsed layout as inflated, and the alternate layout
     * file supplies the expanded one; handleFunIcon and sendMsg switch between the two.
     */
    init {
        startControllerAnim.clone(binding.historyVideoController)
        fullControllerAnim.load(context, R.layout.view_history_video_full)
    }

    init {
        // Toggles mode, then refreshes the top bar so its controls match the new mode.
        binding.fullScreen.setOnClickListener {
            if (screen == SCREEN_NORMAL)
                goToScreenFullscreen()
            else
                goToScreenNormal()
            setTopVisibility()
        }

        binding.historyVideoBack.setOnClickListener {
            if (screen == SCREEN_FULLSCREEN)
                goToScreenNormal()
        }

        binding.videoPlayBottom.setOnClickListener { play() }
        binding.videoPlayer.playAndPause = { play() }
        binding.videoPlayer.succ = { succ() }

        binding.historyVideoScreenshot.setOnClickListener { screenShot() }
        binding.historyRecordVideo.setOnClickListener {  record() }

        binding.historyVideoController.setOnClickListener { handleFunIcon() }

        binding.voice.setClickListener(true)
        // The voice control reports its new state; the host hears it through audio, and the icon
        // is updated with the inverse value.
        binding.voice.l = { audio(it) ; binding.voice.play(!it) }

        binding.videoPlayer.obtain = { obtain() }
        // A touch on the player cancels the pending auto-collapse, and releasing it starts the
        // 3-second countdown again.
        binding.videoPlayer.touch = {
            if(it) mHandler.removeCallbacksAndMessages(null)
            else sendMsg()
        }
        binding.videoPlayer.click = { handleFunIcon() }

        binding.seekBar.setOnSeekChangeListener(object : OnSeekChangeListener{
            override fun onSeeking(seekParams: SeekParams) {}

            // Cancels the auto-collapse so the controls stay visible while dragging.
            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar){
                dragFlag = true
                mHandler.removeCallbacksAndMessages(null)
            }

            // Reports the final position, restarts the countdown, and only then clears dragFlag.
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar){
                drag(seekBar.progress)
                sendMsg()
                dragFlag = false
            }
        })
    }

    /**
     * Searches depth-first; if several decoder views exist, the last one visited is kept.
     */
    private fun findVideoView(viewGroup: ViewGroup){
        val childCount = viewGroup.childCount
        for (i in 0..childCount){
            val view = viewGroup.getChildAt(i)
            if(view is XCVideoFactoryView){
                this.video = view
                Log.e("msg", "video find $view")
            }else if(view is ViewGroup){
                findVideoView(view)
            }
        }
    }

    fun setMute(b:Boolean){
        binding.voice.mute = b
        binding.voice.resetView()
    }

    /**
     * show is true while the controller is expanded; the centre overlay receives the old value,
     * then the layout switches and show flips.
     */
    private fun handleFunIcon(){
        binding.videoPlayer.setCenterVisible(this.show)
        if(this.show){
            TransitionManager.beginDelayedTransition(binding.historyVideoController)
            startControllerAnim.applyTo(binding.historyVideoController)
            mHandler.removeCallbacksAndMessages(null)
            this.show = !this.show
        }else{
            // The top bar is refreshed before expanding, so the animation starts from visibilities
            // that match the current mode.
            setTopVisibility()
            TransitionManager.beginDelayedTransition(binding.historyVideoController)
            fullControllerAnim.applyTo(binding.historyVideoController)
            this.sendMsg()
            this.show = !this.show
        }
    }

    /**
     * In normal mode only the small title is visible; in full screen the back button, title,
     * record and screenshot controls are shown instead.
     */
    private fun setTopVisibility(){
        if(screen == SCREEN_NORMAL){
            binding.historyVideoBack.visibility = View.INVISIBLE
            binding.historySmallTitle.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.INVISIBLE
            binding.historyRecordVideo.visibility = View.INVISIBLE
            binding.historyVideoScreenshot.visibility = View.INVISIBLE
        }else{
            binding.historyVideoBack.visibility = View.VISIBLE
            binding.historySmallTitle.visibility = View.INVISIBLE
            binding.tvTitle.visibility = View.VISIBLE
            binding.historyRecordVideo.visibility = View.VISIBLE
            binding.historyVideoScreenshot.visibility = View.VISIBLE
        }
    }

    /**
     * Each call forwards one encoded frame and its key-frame flag to the decoder view.
     */
    fun startVideo(frame: ByteArray,keyFrame: Int) {

        video?.playVideoFrameCodec(frame, keyFrame)
    }

    fun startAudio(audioFormat: Int, sampleRate: Int, channelCount: Int, deep: Int, streamType: Int = AudioManager.STREAM_MUSIC) {

        video?.startAudioPlayer(audioFormat, sampleRate, channelCount, deep, streamType)
    }

    fun initDecode(type: Int, render: Int = 0) {

        video?.initDecode(type, render)
    }

    fun changeRender(render: Int) {

        video?.changeRender(render)
    }


    //解码回放音频数据

    fun playAudioFrame(frame: ByteArray) {

        video?.playAudioFrame(frame)
    }

    /**
     * Also clears the progress baseline, so the next stream measures from its own first timestamp.
     */
    fun stop(){
        binding.videoPlayer.stop()
        resetTime()
    }

    fun pauseAudio() {
        video?.pauseAudioPlayer()
    }

    /**
     * Needs ConstraintLayout.LayoutParams and a ConstraintLayout parent holding history_group; any
     * other parent makes these casts throw. The ratio is cleared, because with MATCH_PARENT on
     * both sides the view must fill the screen rather than keep its aspect.
     */
    fun goToScreenFullscreen(){
        if(screen == SCREEN_FULLSCREEN) return

        binding.videoPlayer.fullScreen(ratio)
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = null
        params.width = LayoutParams.MATCH_PARENT
        params.height = LayoutParams.MATCH_PARENT
        layoutParams = params
        (parent as ConstraintLayout).findViewById<Group>(R.id.history_group).visibility = View.GONE
        screen = SCREEN_FULLSCREEN
        binding.fullScreen.setImageResource(R.drawable.video_normal_icon)
        setTopVisibility()

        val context = this.context

        VideoUtil.hideSystemUI(context)
        VideoUtil.hideStatusBar(context)
        VideoUtil.setRequestedOrientation(context, FULLSCREEN_ORIENTATION)

        sendMsg()
    }

    /**
     * Height 0 with "h,16:9" lets the ConstraintLayout derive the height from the full width.
     */
    fun goToScreenNormal(){
        if(screen == SCREEN_NORMAL) return

        binding.videoPlayer.fullNormal()
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "h,$ratio"
        params.width = LayoutParams.MATCH_PARENT
        params.height = 0
        layoutParams = params
        (parent as ConstraintLayout).findViewById<Group>(R.id.history_group).visibility = View.VISIBLE
        screen = SCREEN_NORMAL
        binding.fullScreen.setImageResource(R.drawable.video_full_screen_icon)
        setTopVisibility()

        val context = this.context
        VideoUtil.showStatusBar(context)
        VideoUtil.showSystemUI(context)
        VideoUtil.setRequestedOrientation(context, NORMAL_ORIENTATION)
        // Restarts the auto-hide countdown, so expanded controls still collapse in normal mode.
        sendMsg()
    }

    /**
     * Clears every pending callback first, so only the newest 3-second timer survives; when it
     * fires, it collapses the controls only if they are still expanded.
     */
    fun sendMsg(){
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            if(show){
                TransitionManager.beginDelayedTransition(binding.historyVideoController)
                startControllerAnim.applyTo(binding.historyVideoController)
                binding.videoPlayer.setCenterVisible(show)
                show = false
            }
        }, 3000L)
    }

    /**
     * The bottom button shows a play icon after failure, pause or stop, and a pause icon while
     * loading or playing; any other state changes nothing.
     */
    fun changeState(it: VideoState) {
        when(it){
            VideoState.FAIL ->{
                binding.videoPlayer.error()
                binding.videoPlayBottom.setImageResource(R.drawable.device_media_play_icon)
            }
            VideoState.LOAD ->{
                binding.videoPlayer.load()
                binding.videoPlayBottom.setImageResource(R.drawable.device_media_pause_icon)
            }
            VideoState.SUCCESS ->{
                binding.videoPlayer.success()
                binding.videoPlayBottom.setImageResource(R.drawable.device_media_pause_icon)
            }
            VideoState.PAUSE, VideoState.STOP ->{
                binding.videoPlayer.pause()
                binding.videoPlayBottom.setImageResource(R.drawable.device_media_play_icon)
            }
            else -> {}
        }
    }

    /**
     * Example: the first call with 10000 sets the baseline, giving 0; a later call with 12600
     * gives 2600/1000 = 2.6, rounded half-up to 3. The label reads the bar's own progress, so
     * during a drag it shows the dragged position, while the computed value is still returned.
     */
    fun increaseProgress(curTime:Long): Float {
        if(time == 0L) time = curTime
        val pro = curTime - time
        Log.e("msg", "historyPause curTime $curTime last $time $pro")
        val floatValue = BigDecimal(pro.toDouble() / 1000).setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()
        if(!dragFlag) binding.seekBar.setProgress(floatValue)
        binding.startTime.text = format(binding.seekBar.progress)
        return floatValue
    }

    fun getProgress() : Int{
        return binding.seekBar.progress
    }

    fun setProgress(progress:Float){
        binding.seekBar.setProgress(progress)
    }

    fun getBitmap(did:String){
        video?.saveImage(did)
    }

    /**
     * The constraint sets are updated as well, because applying a set also restores the
     * visibilities stored in it, which would otherwise undo this change on the next toggle.
     */
    fun setMp4TimeVis(b:Boolean){
        if(b){
            binding.recordMp4.visibility = View.GONE
            startControllerAnim.setVisibility(R.id.record_mp4, View.GONE)
            fullControllerAnim.setVisibility(R.id.record_mp4, View.GONE)
            binding.videoRecordFullImg.setImageResource(R.drawable.video_record_icon)
        }else{
            binding.recordMp4.visibility = View.VISIBLE
            startControllerAnim.setVisibility(R.id.record_mp4, View.VISIBLE)
            fullControllerAnim.setVisibility(R.id.record_mp4, View.VISIBLE)
            binding.videoRecordFullImg.setImageResource(R.drawable.video_record_blue_icon)
        }
    }

    fun startRecord(pro:Long){
        binding.recordMp4.start(pro)
    }

    fun stopRecord(){
        binding.recordMp4.stop()
    }

    fun hideProgressBar(){
        binding.seekBar.visibility = View.INVISIBLE
        binding.startTime.visibility = View.INVISIBLE
        binding.endTime.visibility = View.INVISIBLE
    }

    /**
     * max uses the same whole units as format; seeking stays disabled unless enable is passed as
     * true.
     */
    fun setMaxProgress(max:Int, enable:Boolean = false){
        binding.seekBar.max = max.toFloat()
        binding.startTime.text = "00:00:00"
        binding.endTime.text = format(max)
        binding.seekBar.setUserSeekAble(enable)
    }

    /**
     * Example: format(3725) formats 3725000 ms, which reads "01:02:05".
     */
    fun format(t:Int):String{
        return timeFormat.format(t * 1000)
    }

    fun resetTime(){
        time = 0L
        binding.startTime.text = "00:00:00"
        setProgress(0f)
    }

    fun onResume(){
        this.video?.onResume()
    }

    fun release(){
        binding.videoPlayer.release()
    }

    /**
     * 1 selects local zoom gestures, 2 PTZ gestures, and any other value turns gestures off.
     */
    fun setScale(state: Int) {
        video?.setScale(when(state){
            1 -> {
                XCVideoView.ScaleGestures.Local
            }
            2 -> {
                XCVideoView.ScaleGestures.Ptz
            }
            else -> {
                XCVideoView.ScaleGestures.None
            }
        })
    }

    /**
     * Only entries whose code equals type end up checked; an unknown type leaves none checked.
     */
    fun setVideoType(type: Int) {
        video?.setRenderType(type)
        videoTypes.forEach {
            it.checked = it.code == type
        }
    }

    /**
     * For rotation values 1 and 3 the full-screen button is disabled and its icon cleared; other
     * values do not enable it again.
     */
    fun setRotate(rotate: Int) {
        video?.setRotate(rotate)
        if(rotate == 1 || rotate == 3){
            binding.fullScreen.isEnabled = false
            binding.fullScreen.setImageBitmap(null)
        }
    }

    /**
     * Returns 0 before the first timestamp arrives and after resetTime.
     */
    fun getStartTime() = time

    fun isScreenFull() : Boolean{
        return screen == SCREEN_FULLSCREEN
    }

    /**
     * HistoryVideoActivity calls this once, at the first video frame. No file says which special
     * function it starts on this view, so it starts none.
     */
    fun start16Two() {
    }

    /**
     * This does not relayout now; the value takes effect on the next switch into or out of full
     * screen.
     */
    fun saveRatio(ratio: String) {
        this.ratio = ratio
    }
}
