/*
 * A FrameLayout wraps an inflated video surface and its full-screen control overlays, and switches
 * between an inline, ratio-bound layout and full screen by rewriting its ConstraintLayout params,
 * hiding sibling views and driving system UI and orientation through VideoUtil. The overlay panels
 * (toolbar, bottom-left bar, function column, option list, door panel and dog panel) slide in and
 * out by animating their margins from their measured sizes. `show` records whether the full-screen
 * controls are out, and `function` records which option list is open so that a list tap reaches
 * the right callback. A Handler hides the controls 5 seconds after the last interaction. User
 * actions leave through lambda properties set by the host, and dog requests run in coroutines of
 * the view's MainScope, which is cancelled on detach.
 */
package com.xc.august.smart.widge

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradalia.lib.util.showToast
import com.net.api.base.OnHeaderRespListener
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.XcVideoPlayerBinding
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.extension.color
import com.xc.august.smart.extension.screenHeight
import com.xc.august.smart.extension.screenWidth
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.adapter.VideoConfigAdapter
import com.xc.august.smart.mvvm.factory.BaseSubscribe
import com.xc.august.smart.utils.NoDoubleClickListener
import com.xc.august.smart.utils.VideoUtil
import common.device.DeviceAdvinfo
import io.reactivex.subscribers.DisposableSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import user.UnlockGet.Resp

/**
 * It observes a Lifecycle, so onResume runs on ON_RESUME once the view is added as an observer.
 * The CoroutineScope is delegated to MainScope, so every launch here resumes on the main thread
 * until onDetachedFromWindow cancels the scope.
 */
class XCVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleObserver,CoroutineScope by MainScope() {
    companion object {
        //模式
        const val SCREEN_NORMAL = 0
        /**
         * `screen` starts at -1 before either transition has run, and sendMsg treats that value
         * like SCREEN_NORMAL.
         */
        const val SCREEN_FULLSCREEN = 1

        //方式
        const val NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        /**
         * Sensor landscape lets full screen follow the device between both landscape directions,
         * while leaving full screen forces portrait.
         */
        const val FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        /**
         * These FUNCTION_* codes are stored in `function` to tell the shared option list what an
         * item tap means; -1 means no list is open. They are a separate field from `screen`, so
         * they share no values with the screen constants.
         */
        const val FUNCTION_OVERTURN = 2

        //分辨率
        const val FUNCTION_RESOLUTION = 3

        //视频类型
        const val FUNCTION_VIDEO_TYPE = 4

        //智能遛狗
        const val FUNCTION_DOG_TRAJECTORY = 5
        /**
         * The dog audio and speed codes also serve as the `type` argument of makeDog.
         */
        const val FUNCTION_DOG_AUDIO = 6
        const val FUNCTION_DOG_SPEED= 7
    }
    /**
     * It inflates with attachToRoot true, so the layout's views become children of this view
     * before init searches them in findVideoView.
     */
    val mBinding = XcVideoPlayerBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * The screen size is read once at construction and is not refreshed after rotation.
     */
    val screenWidth = context.screenWidth()
    val screenHeight = context.screenHeight()
    /**
     * hideAllView and showAllView climb from the parent up to this group. While it is null, they
     * touch only the direct parent's children.
     */
    var rootView:ViewGroup? = null
    private var screen = -1
    private var function = -1
    /**
     * When true in full screen, the controls count as shown. The next tap or the auto-hide timer
     * slides them away.
     */
    private var show = true
    /**
     * It is set one-way by setVideoIsPanoramic. Once set, the type button follows setVisibility
     * and isPanoramic returns true whatever the decode tag says.
     */
    private var mandatoryPanoramic = false
    /**
     * It is found by findVideoView. If the layout holds none, every `video?.` call below does
     * nothing.
     */
    private var video:XCVideoFactoryView? = null
    var did = ""
    /**
     * The no-argument Handler uses the constructing thread's Looper. It only ever holds the
     * auto-hide runnable, which removeCallbacksAndMessages(null) clears.
     */
    internal val mHandler = Handler()
    /**
     * The host callbacks default to no-ops so a host can set only those it needs. The forwarding
     * lambdas in init read these properties when they fire, so reassigning one later takes effect.
     */
    var audio:(Boolean)->Unit = {}
    var resolution:(Int)->Unit = {}
    var overturn:(Int)->Unit = {}
    var videoType:((Int)->Unit)? = null
    var talk:()->Unit = {}
    var screenShot:()->Unit = {}
    var record:()->Unit = {}
    var play:(Boolean)->Unit= {} //用来返回是否播放视频产生那加载动画
    var full:(Boolean)->Unit = {}
    /**
     * It receives the string reported by the door slider, plus doorLockDid, when the slide
     * completes.
     */
    var o:(String,String)->Unit = {_,_->}
    var doorLockDid = ""
    /**
     * It feeds the "h,ratio" dimension ratio that gotoScreenNormal restores and is changed only by
     * saveRatio. The ratio parameter of gotoScreenFullscreen does not touch it.
     */
    var ratio = "16:9"
    val smlks = mutableListOf<DeviceAdvinfo>()
    /**
     * startAnim replaces it on every run, so cancel() always targets the latest set. A new set has
     * no duration of its own, so its children's durations apply instead of this 300.
     */
    var animSet = AnimatorSet()
    var obtain:()->Unit = {}
    var qosChange:(Int)->Unit = {}
    var jump:(Intent)->Unit = {}
    var success:()->Unit = {}
    /**
     * This tracks whether the toggle has revealed the extra function buttons.
     */
    private var functionOpen = false

    /**
     * checkAdapter creates it lazily, and every option list (types, resolutions, dog choices)
     * shares it.
     */
    var mAdapter:VideoConfigAdapter? = null
    /**
     * The panorama render modes carry codes 1 to 6, with code 1 checked at first. setVideoType
     * moves the checked flag, and resetVideoType replaces the contents in place.
     */
    val videoTypes = mutableListOf<VideoConfig>(VideoConfig(context.string(R.string.panorama_spherical), 1,true)
        , VideoConfig(context.string(R.string.panorama_binary_screen), 2) , VideoConfig(context.string(R.string.panorama_quad_screen), 3)
        ,VideoConfig(context.string(R.string.panorama_wide_screen), 4)
        ,VideoConfig(context.string(R.string.panorama_planet), 5)
        ,VideoConfig("VR", 6))
    init {
        animSet.setDuration(300)
        // This must run after inflation so the tree to search already exists.
        findVideoView(this)
        mBinding.screenFullBack.setOnClickListener {
            gotoScreenNormal()
        }
        // The toggle flips functionOpen and shows or hides the record, screenshot, resolution,
        // voice, overturn and type buttons, and restarts the 5-second hide timer.
        mBinding.screenFullToggle.setOnClickListener {
            sendMsg()
            functionOpen = if(functionOpen){
                setVisibility(false)
                !functionOpen
            }else{
                setVisibility(true)
                !functionOpen
            }

        }
        // It cancels auto-hide so the controls stay while the host reacts to overturn(-1), then
        // marks FUNCTION_OVERTURN so a later list tap calls overturn with that item's code.
        mBinding.screenFullOverturn.setOnClickListener {
            mHandler.removeCallbacksAndMessages(null)
            overturn(-1)
            function = FUNCTION_OVERTURN
        }
        mBinding.screenFullVoice.l = {
            sendMsg()
            audio(it)
        }
        mBinding.screenFullScreenshot.setOnClickListener {
            sendMsg()
            screenShot()
        }
        mBinding.screenFullRecord.setOnClickListener {
            sendMsg()
        }
        // This follows the same pattern as overturn: pending hides are dropped, resolution(-1)
        // goes to the host, and list taps then route to resolution(code).
        mBinding.screenFullResolution.setOnClickListener {
            mHandler.removeCallbacksAndMessages(null)
            resolution(-1)
            function = FUNCTION_RESOLUTION
        }
        mBinding.screenFullTalk.setOnClickListener(NoDoubleClickListener({
            sendMsg()
            talk()
        }))
        // showVideoType fills and slides in the list, and `function` is set before any item can be
        // tapped.
        mBinding.screenFullType.setOnClickListener {
            showVideoType()
            function = FUNCTION_VIDEO_TYPE
        }
        mBinding.screenFullRecord.setOnClickListener {
            record()
            sendMsg()
        }
        // A tap on the empty area and a tap on the video (xcVideo.click) both go through
        // handleFunIcon.
        mBinding.root.setOnClickListener {
            handleFunIcon()
        }
        mBinding.screenFullOpenDoor.setOnClickListener {
            unlockGet()
        }
        // It hides every panel, door panel included, clears the open function and flips `show`, so
        // the next tap brings the controls back.
        mBinding.openDoorClose.setOnClickListener {
            //将开门界面隐藏
            applyControllerAnim()
            mHandler.removeCallbacksAndMessages(null)
            function = -1
            show = !show
        }
        // A completed slide closes the door panel the same way as the close button. It then hands
        // the reported string and doorLockDid to `o` and calls setCanDraw on the slider.
        mBinding.open.moveComplete = {
            applyControllerAnim()
            mHandler.removeCallbacksAndMessages(null)
            function = -1
            show = !show
            o(it,doorLockDid)
            mBinding.open.setCanDraw()
        }
        // True from the video stops the auto-hide while the user touches it, and false restarts
        // the 5-second countdown.
        mBinding.xcVideo.touch = {
            if(it){
                mHandler.removeCallbacksAndMessages(null)
            }else{
                sendMsg()
            }
        }
        mBinding.xcVideo.click = {
            handleFunIcon()
        }
        // These xcVideo events pass straight through to the host lambdas of the same name.
        mBinding.xcVideo.qosChange = {
            qosChange(it)
        }
        mBinding.xcVideo.obtain = {
            obtain()
        }
        mBinding.xcVideo.jump = {
            jump(it)
        }
        mBinding.xcVideo.success = {
            success()
        }
        mBinding.xcVideo.play = {
            play(it)
        }
        // Each dog list sets `function` first, so taps on its items reach makeDog with the
        // matching type.
        mBinding.dogTrajectory.setOnClickListener {
            function = FUNCTION_DOG_TRAJECTORY
            showDogTrajectory()
        }
        mBinding.dogAudio.setOnClickListener {
            function = FUNCTION_DOG_AUDIO
            showDogAudio()
        }
        mBinding.dogSpeed.setOnClickListener {
            function = FUNCTION_DOG_SPEED
            showDogSpeed()
        }
        // These three dog actions fire at once, with no list to choose from.
        mBinding.dogCtrl.setOnClickListener {
            dogCtrl()
        }
        mBinding.dogAct.setOnClickListener {
            dogAct()
        }
        mBinding.dogVibration.setOnClickListener {
            dogVibration()
        }
    }

    /**
     * 递归查找布局里的视频渲染控件
     */
    private fun findVideoView(viewGroup: ViewGroup){
        // The search is depth-first through nested ViewGroups and does not descend into a match.
        // If several XCVideoFactoryView instances exist, the last one visited is kept.
        val count = viewGroup.childCount
        for(i in 0..count){
            val child = viewGroup.getChildAt(i)
            if(child is XCVideoFactoryView){
                video = child
                Log.e("msg", "video find $child")
            }else if(child is ViewGroup){
                findVideoView(child)
            }
        }
    }

    /**
     * A null did is stored as "" here but passed on unchanged to setLoadDid.
     */
    fun bindDid(did: String?) {
        this.did = did ?: ""
        mBinding.xcVideo.setLoadDid(did)
    }

    /**
     * The request runs on Dispatchers.IO, and the success toast then shows back on the main
     * thread. Any Exception is only logged, with no toast. The same pattern repeats in
     * dogVibration, dogAct and makeDog.
     */
    fun dogCtrl(){
        launch {
            try {
                withContext(Dispatchers.IO){
                    dogCtrlRequest()
                }
                context.showToast(context.string(R.string.successed))
            }catch (e:Exception){
                Log.e("dog ctrl",e.toString())
            }
        }
    }

    fun dogVibration(){
        launch {
            try {
                withContext(Dispatchers.IO){
                    dogVibrationRequest()
                }
                context.showToast(context.string(R.string.successed))
            }catch (e: Exception){
                Log.e("dog vibration ",e.toString())
            }
        }
    }

    fun dogAct(){
        launch {
            try {
                withContext(Dispatchers.IO){
                    dogActRequest()
                }
                context.showToast(context.string(R.string.successed))
            }catch (e: Exception){
                Log.e("dog act",e.toString())
            }
        }
    }

    /**
     * `type` is one of FUNCTION_DOG_TRAJECTORY, FUNCTION_DOG_AUDIO or FUNCTION_DOG_SPEED, and
     * `code` is the tapped item's code; for example, "middle" speed sends type 7 with code 3.
     */
    fun makeDog(type:Int,code:Int){
        launch {
            try {
                withContext(Dispatchers.IO){
                    makeDogRequest(type, code)
                }
                context.showToast(context.string(R.string.successed))
            }catch (e: Exception){
                Log.e("make dog",e.toString())
            }
        }
    }

    /**
     * All margin animators in `list` play together in a fresh set. The end listener strips the
     * set's listeners once it finishes.
     */
    private fun startAnim(list:List<Animator>){
        animSet = AnimatorSet()
        animSet.playTogether(list)
        animSet.addListener(object:Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                animSet.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
        animSet.start()
    }

    /**
     * It reveals the full-screen controls: toolbar topMargin to 0, bottom-left bottomMargin to
     * 42dp, function marginEnd to 27dp, and the dog panel marginStart to 27dp when dogViewVis is
     * set. Only panels not already there get an animator.
     */
    private fun startControllerAnim(){
        mBinding.xcVideo.showPlay(true)
        animSet.cancel()
        animSet.removeAllListeners()
        val list = mutableListOf<Animator>()
        // Missing or non-margin params count as 0.
        val curTopMargin = mBinding.screenFullToolbar.layoutParams?.let{
            if(it is ViewGroup.MarginLayoutParams){
                it.topMargin
            }else{
                0
            }
        }?:0
        // A toolbar at 0 or above is already in place and gets no animator.
        if(curTopMargin <0){
            val animator = ValueAnimator.ofInt(curTopMargin,0)
            animator.addUpdateListener(barAnimator)
            list.add(animator)
        }
        val curBottomMargin = mBinding.screenFullLeftBottom.layoutParams?.let{
            if(it is ViewGroup.MarginLayoutParams){
                it.bottomMargin
            }else{
                0
            }
        }?:0
        // This converts dp to pixels with rounding. At density 3.0, 42*3+0.5 = 126.5, which
        // truncates to 126 px; 27dp gives 81 px.
        val bottomMargin = (42* MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        if(curBottomMargin < bottomMargin){
            val animator = ValueAnimator.ofInt(curBottomMargin,bottomMargin)
            animator.addUpdateListener(leftAnimator)
            list.add(animator)
        }
        val curFunctionEndMargin = mBinding.screenFullFunction.layoutParams?.let{
            if(it is ViewGroup.MarginLayoutParams){
                it.marginEnd
            }else{
                0
            }
        }?:0
        val functionEndMargin = (27* MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        if(curFunctionEndMargin <functionEndMargin){
            val animator = ValueAnimator.ofInt(curFunctionEndMargin,functionEndMargin)
            animator.addUpdateListener(funcAnimator)
            list.add(animator)
        }
        if(dogViewVis){
            val dogFartStartMargin = mBinding.dogFunc.layoutParams.let {
                if(it is ViewGroup.MarginLayoutParams){
                    it.marginStart
                }else{
                    0
                }
            }
            val dogFartStart = (27* MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
            if(dogFartStartMargin <dogFartStart){
                val animator = ValueAnimator.ofInt(dogFartStartMargin,dogFartStart)
                animator.addUpdateListener(testAnimator)
                list.add(animator)
            }
        }
        //初始化的时候，这里为0
        val rvEndMargin = mBinding.screenFullRvContainer.measuredWidth
        // The option list and door panel jump straight off-screen by their own measured width,
        // without animation. Before the first measure that width is 0, so the margin stays 0.
        val rvContainer = mBinding.screenFullRvContainer.layoutParams as FrameLayout.LayoutParams
        rvContainer.marginEnd = -rvEndMargin
        mBinding.screenFullRvContainer.layoutParams = rvContainer
        val consLlEndMargin = mBinding.consLl.measuredWidth
        val consllLayoutParam = mBinding.consLl.layoutParams as FrameLayout.LayoutParams
        consllLayoutParam.marginEnd = -consLlEndMargin
        mBinding.consLl.layoutParams = consllLayoutParam
        // If every panel is already in place, nothing is started, and the set cancelled above
        // stays stopped.
        if(list.isNotEmpty()){
            startAnim(list)
        }
    }

    /**
     * It hides the toolbar, bottom-left bar, function column, option list and dog panel by moving
     * each margin to minus its measured size, and slides the door panel in to marginEnd 0. For
     * example, a toolbar with measuredHeight 120 at topMargin 0 animates from 0 to -120.
     */
    internal fun doorControllerAnim(){
        animSet.cancel()
        animSet.removeAllListeners()
        mBinding.xcVideo.showPlay(false)
        val list = mutableListOf<Animator>()
        val curTopMargin = mBinding.screenFullToolbar.layoutParams?.let{
            if(it is ViewGroup.MarginLayoutParams){
                it.topMargin
            }else{
                0
            }
        }?:0
        val topMargin = -mBinding.screenFullToolbar.measuredHeight
        if(curTopMargin >topMargin){
            val animator = ValueAnimator.ofInt(curTopMargin,topMargin)
            animator.addUpdateListener(barAnimator)
            list.add(animator)
        }
        val curBottomMargin = mBinding.screenFullLeftBottom.layoutParams?.let{
            if(it is ViewGroup.MarginLayoutParams){
                it.bottomMargin
            }else{
                0
            }
        }?:0
        val bottomMargin = -mBinding.screenFullLeftBottom.measuredHeight
        if(curBottomMargin > bottomMargin){
            val animator = ValueAnimator.ofInt(curBottomMargin,bottomMargin)
            animator.addUpdateListener(leftAnimator)
            list.add(animator)
        }
        val curFunctionEndMargin = mBinding.screenFullFunction.layoutParams?.let{
            if(it is ViewGroup.MarginLayoutParams){
                it.marginEnd
            }else{
                0
            }
        }?:0
        val functionEndMargin = -mBinding.screenFullFunction.measuredWidth
        if(curFunctionEndMargin >functionEndMargin){
            val animator = ValueAnimator.ofInt(curFunctionEndMargin,functionEndMargin)
            animator.addUpdateListener(funcAnimator)
            list.add(animator)
        }
        // The safe cast means params without margins count as 0 instead of failing.
        val rvContainerEndMargin = (mBinding.screenFullRvContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd?:0
        val rvContainerEndVisMargin = -mBinding.screenFullRvContainer.measuredWidth
        if(rvContainerEndMargin> rvContainerEndVisMargin){
            val animator = ValueAnimator.ofInt(rvContainerEndMargin,rvContainerEndVisMargin)
            animator.addUpdateListener(rvAnimator)
            list.add(animator)
        }
        val consllEndMargin = (mBinding.consLl.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd?:0
        val consllVisMargin =  mBinding.consLl.measuredWidth
        // The door panel counts as shown at marginEnd 0, so only a negative margin needs animating
        // back to 0.
        if(consllEndMargin< 0){
            val animator = ValueAnimator.ofInt(consllEndMargin,0)
            animator.addUpdateListener(openAnimator)
            list.add(animator)
        }
        if(dogViewVis){
            val dogFartStartMargin = mBinding.dogFunc.layoutParams.let {
                if(it is ViewGroup.MarginLayoutParams){
                    it.marginStart
                }else{
                    0
                }
            }
            val dogFartStart = -mBinding.dogFunc.measuredWidth
            if(dogFartStartMargin> dogFartStart){
                val animator = ValueAnimator.ofInt(dogFartStartMargin,dogFartStart)
                animator.addUpdateListener(testAnimator)
                list.add(animator)
            }
        }
        if(list.isNotEmpty()){
            startAnim(list)
        }
    }
    /**
     * This matches doorControllerAnim except that it slides the option list in to marginEnd 0 and
     * pushes the door panel out. It also cancels auto-hide, so the list stays until an item tap or
     * another control closes it.
     */
    private fun configControllerAnim(){
        mHandler.removeCallbacksAndMessages(null)
        animSet.cancel()
        animSet.removeAllListeners()
        mBinding.xcVideo.showPlay(false)
        val list = mutableListOf<Animator>()
        val curTopMargin = mBinding.screenFullToolbar.layoutParams?.let{
            if(it is ViewGroup.MarginLayoutParams){
                it.topMargin
            }else{
                0
            }
        }?:0
        val topMargin = -mBinding.screenFullToolbar.measuredHeight
        if(curTopMargin >topMargin){
            val animator = ValueAnimator.ofInt(curTopMargin,topMargin)
            animator.addUpdateListener(barAnimator)
            list.add(animator)
        }
        val curBottomMargin = mBinding.screenFullLeftBottom.layoutParams?.let{
            if(it is ViewGroup.MarginLayoutParams){
                it.bottomMargin
            }else{
                0
            }
        }?:0
        val bottomMargin = -mBinding.screenFullLeftBottom.measuredHeight
        if(curBottomMargin > bottomMargin){
            val animator = ValueAnimator.ofInt(curBottomMargin,bottomMargin)
            animator.addUpdateListener(leftAnimator)
            list.add(animator)
        }
        val curFunctionEndMargin = mBinding.screenFullFunction.layoutParams?.let{
            if(it is ViewGroup.MarginLayoutParams){
                it.marginEnd
            }else{
                0
            }
        }?:0
        val functionEndMargin = -mBinding.screenFullFunction.measuredWidth
        if(curFunctionEndMargin >functionEndMargin){
            val animator = ValueAnimator.ofInt(curFunctionEndMargin,functionEndMargin)
            animator.addUpdateListener(funcAnimator)
            list.add(animator)
        }
        val rvContainerEndMargin = (mBinding.screenFullRvContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd?:0
        val rvContainerEndVisMargin = 0
        if(rvContainerEndMargin< rvContainerEndVisMargin){
            val animator = ValueAnimator.ofInt(rvContainerEndMargin,rvContainerEndVisMargin)
            animator.addUpdateListener(rvAnimator)
            list.add(animator)
        }
        val consllEndMargin = (mBinding.consLl.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd?:0
        val consllVisMargin =  mBinding.consLl.measuredWidth
        // The door panel counts as hidden at minus its width, so it animates only while it is
        // further right than that.
        if(consllEndMargin> -consllVisMargin){
            val animator = ValueAnimator.ofInt(consllEndMargin,-consllVisMargin)
            animator.addUpdateListener(openAnimator)
            list.add(animator)
        }
        if(dogViewVis){
            val dogFartStartMargin = mBinding.dogFunc.layoutParams.let {
                if(it is ViewGroup.MarginLayoutParams){
                    it.marginStart
                }else{
                    0
                }
            }
            val dogFartStart = -mBinding.dogFunc.measuredWidth
            if(dogFartStartMargin> dogFartStart){
                val animator = ValueAnimator.ofInt(dogFartStartMargin,dogFartStart)
                animator.addUpdateListener(testAnimator)
                list.add(animator)
            }
        }
        if(list.isNotEmpty()){
            startAnim(list)
        }
    }

    /**
     * It hides every panel, the option list and door panel included. The auto-hide timer, item
     * taps, door close and handleFunIcon all call it.
     */
    private fun applyControllerAnim(){
        animSet.cancel()
        animSet.removeAllListeners()
        mBinding.xcVideo.showPlay(false)
        val list = mutableListOf<Animator>()
        val curTopMargin = mBinding.screenFullToolbar.layoutParams?.let{
            if(it is ViewGroup.MarginLayoutParams){
                it.topMargin
            }else{
                0
            }
        }?:0
        val topMargin = -mBinding.screenFullToolbar.measuredHeight
        if(curTopMargin >topMargin){
            val animator = ValueAnimator.ofInt(curTopMargin,topMargin)
            animator.addUpdateListener(barAnimator)
            list.add(animator)
        }
        val curBottomMargin = mBinding.screenFullLeftBottom.layoutParams?.let{
            if(it is ViewGroup.MarginLayoutParams){
                it.bottomMargin
            }else{
                0
            }
        }?:0
        val bottomMargin = -mBinding.screenFullLeftBottom.measuredHeight
        if(curBottomMargin > bottomMargin){
            val animator = ValueAnimator.ofInt(curBottomMargin,bottomMargin)
            animator.addUpdateListener(leftAnimator)
            list.add(animator)
        }
        val curFunctionEndMargin = mBinding.screenFullFunction.layoutParams?.let{
            if(it is ViewGroup.MarginLayoutParams){
                it.marginEnd
            }else{
                0
            }
        }?:0
        val functionEndMargin = -mBinding.screenFullFunction.measuredWidth
        if(curFunctionEndMargin >functionEndMargin){
            val animator = ValueAnimator.ofInt(curFunctionEndMargin,functionEndMargin)
            animator.addUpdateListener(funcAnimator)
            list.add(animator)
        }
        val rvContainerEndMargin = (mBinding.screenFullRvContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd?:0
        val rvContainerEndVisMargin = -mBinding.screenFullRvContainer.measuredWidth
        if(rvContainerEndMargin> rvContainerEndVisMargin){
            val animator = ValueAnimator.ofInt(rvContainerEndMargin,rvContainerEndVisMargin)
            animator.addUpdateListener(rvAnimator)
            list.add(animator)
        }
        val consllEndMargin = (mBinding.consLl.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd?:0
        val consllVisMargin =  -mBinding.consLl.measuredWidth
        if(consllEndMargin> consllVisMargin){
            val animator = ValueAnimator.ofInt(consllEndMargin,consllVisMargin)
            animator.addUpdateListener(openAnimator)
            list.add(animator)
        }
        if(dogViewVis){
            val dogFartStartMargin = mBinding.dogFunc.layoutParams.let {
                if(it is ViewGroup.MarginLayoutParams){
                    it.marginStart
                }else{
                    0
                }
            }
            val dogFartStart = -mBinding.dogFunc.measuredWidth
            if(dogFartStartMargin> dogFartStart){
                val animator = ValueAnimator.ofInt(dogFartStartMargin,dogFartStart)
                animator.addUpdateListener(testAnimator)
                list.add(animator)
            }
        }
        if(list.isNotEmpty()){
            startAnim(list)
        }
    }

    /**
     * Outside full screen, a tap only reports true to clickToOuter and shows the play control; the
     * hide timer does not start here. In full screen it toggles `show`: showing hides everything,
     * drops the timer and clears `function`; hiding reveals the controls and schedules the
     * 5-second hide.
     */
    private fun handleFunIcon() {
        if (screen != SCREEN_FULLSCREEN) {
            clickToOuter(true)
            mBinding.xcVideo.checkPlayVis(true)
            return
        }
        show = if(show) {
            mHandler.removeCallbacksAndMessages(null)
            applyControllerAnim()
            function = -1
            !show
        }else{
            sendMsg()
            startControllerAnim()
            !show
        }
    }

    /**
     * An empty unlock value stops here with a toast. The door panel opens only after deviceList
     * emits; XCVideoPlayerUnlockSubscribe picks the online door locks from its result.
     */
    private fun unlockGet(){
        val app = MyApp.app
        // The header listener is empty. Only the body subscriber reacts, and it calls super.onNext
        // first so the base class sees every response.
        RpcManager.getInstance().unlockGet(UserCache.INSTANCE.accessToken,OnHeaderRespListener { },object:BaseSubscribe<Resp>(){
            override fun onNext(t: Resp) {
                super.onNext(t)
                if(t.unlockValue.length == 0){
                    context.showToast(context.string(R.string.please_set_one_open_pwd))
                    return
                }
                RpcManager.getInstance().deviceList(
                    UserCache.INSTANCE.accessToken,
                    1,
                    Int.MAX_VALUE,
                    0,
                    0,
                    OnHeaderRespListener { },
                    XCVideoPlayerUnlockSubscribe(this@XCVideoPlayer))
            }
        })
    }

    /**
     * It hides every sibling of `cur`, then repeats one level up with `vp` as the new `cur`,
     * stopping at rootView, so the ancestors on the path stay visible. Example: in R > A > [this,
     * B] and R > C, hiding from A hides B and then C. rootView, when set, must be an ancestor,
     * because each step casts the parent to ViewGroup.
     */
    private fun hideAllView(vp:ViewGroup,cur:View){
        val count = vp.childCount
        for(i in 0 until count){
            val mChild = vp.getChildAt(i)
            if(mChild != cur){
                mChild.visibility = View.GONE
            }else{
                if(rootView != null && vp != rootView){
                    val parent = vp.parent as ViewGroup
                    hideAllView(parent,vp)
                }
            }
        }
    }

    /**
     * This mirrors hideAllView. Every sibling on the path becomes VISIBLE, whatever its state was
     * before.
     */
    private fun showAllView(vp:ViewGroup,cur:View){
        val count = vp.childCount
        for(i in 0 until count){
            val mChild = vp.getChildAt(i)
            if(mChild != cur){
                mChild.visibility = View.VISIBLE
            }else{
                if(rootView != null && vp != rootView){
                    val parent = vp.parent as ViewGroup
                    showAllView(parent,vp)
                }
            }
        }
    }

    /**
     * It does nothing if already full screen. `hide` removes the overturn button from the function
     * column, and gotoScreenNormal does not put it back. The parent must be a ConstraintLayout
     * because of the params cast. The ratio argument goes only to xcVideo.fullScreen.
     */
    fun gotoScreenFullscreen(ratio: String = "16:9",hide:Boolean = false,zOrder:Boolean = true) {
        if(screen == SCREEN_FULLSCREEN){
            return
        }
        if(hide){
            mBinding.screenFullFunction.removeView(mBinding.screenFullOverturn)
        }
        mBinding.xcVideo.fullScreen(ratio)
        // Clearing the dimension ratio and using MATCH_PARENT for both sides lets the player fill
        // its parent.
        val lp = layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = null
        lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        layoutParams = lp
        val parent = (parent) as ViewGroup
        hideAllView(parent,this@XCVideoPlayer)
        screenCorrection(true)
        video?.setZOrderMediaOverlay(zOrder)
        setGroupVis(true)
        mBinding.xcVideo.changePlaySize(true)
        // `screen` is set before sendMsg so the scheduled hide takes the full-screen branch.
        screen = SCREEN_FULLSCREEN
        VideoUtil.hideSystemUI(context)
        VideoUtil.hideStatusBar(context)
        VideoUtil.setRequestedOrientation(context, FULLSCREEN_ORIENTATION)
        sendMsg()
        full(true)
    }

    fun verticalAdjust(ratio: String = "9:16"){
        mBinding.xcVideo.verticalAdjust(ratio)
    }

    /**
     * INVISIBLE rather than GONE keeps these panels measured, and the slide animations rely on
     * their measured sizes.
     */
    private fun setGroupVis(vis: Boolean) {
        mBinding.screenFullToolbar.visibility = if (vis) View.VISIBLE else View.INVISIBLE
        mBinding.screenFullFunction.visibility = if (vis) View.VISIBLE else View.INVISIBLE
        mBinding.screenFullLeftBottom.visibility = if (vis) View.VISIBLE else View.INVISIBLE
        if(dogViewVis){
            mBinding.dogFunc.visibility = if(!vis) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * At most one hide is pending, because earlier ones are removed before the 5000 ms post. In
     * normal or initial mode it reports false to clickToOuter and hides the play control; in full
     * screen it slides the controls away only if they are showing.
     */
    fun sendMsg() {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            if (screen == SCREEN_NORMAL || screen == -1) {
                clickToOuter(false)
                mBinding.xcVideo.checkPlayVis(false)
            } else {
                if (show) {
                    applyControllerAnim()
                    show = !show
                }
            }
        }, 5000)
    }

    /**
     * It returns only when already SCREEN_NORMAL, so the initial -1 state still runs through. If
     * the controls were showing, their groups turn invisible and the list and door panel snap
     * off-screen, so the next full-screen entry starts from hidden panels.
     */
    fun gotoScreenNormal() {
        if (screen == SCREEN_NORMAL) {
            return
        }
        if(functionOpen){
            setVisibility(false)
        }
        mBinding.xcVideo.fullNormal()
        if(show){
            setGroupVis(false)
            //初始化的时候，这里为0
            val rvEndMargin = mBinding.screenFullRvContainer.measuredWidth
            val rvContainer = mBinding.screenFullRvContainer.layoutParams as FrameLayout.LayoutParams
            rvContainer.marginEnd = -rvEndMargin
            mBinding.screenFullRvContainer.layoutParams = rvContainer
            val consLlEndMargin = mBinding.consLl.measuredWidth
            val consllLayoutParam = mBinding.consLl.layoutParams as FrameLayout.LayoutParams
            consllLayoutParam.marginEnd = -consLlEndMargin
            mBinding.consLl.layoutParams = consllLayoutParam
            show = true
        }
        mBinding.xcVideo.changePlaySize(false)
        mBinding.screenFullToggle.setImageResource(R.drawable.screen_full_toggle_icon)
        // A height of 0 with "h,16:9" lets ConstraintLayout derive the height from the width; a
        // 1080 px width gives about 608 px.
        val lp = layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = "h,${ratio}"
        lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        lp.height = 0
        layoutParams = lp
        val parent = (parent) as ViewGroup
        showAllView(parent,this@XCVideoPlayer)
        screenCorrection(false)
        video?.setZOrderMediaOverlay(false)
        screen = SCREEN_NORMAL
        VideoUtil.showStatusBar(context)
        VideoUtil.showSystemUI(context)
        VideoUtil.setRequestedOrientation(context, NORMAL_ORIENTATION)
        full(false)
    }

    fun setZOrderMediaOverlay(vis:Boolean){
        video?.setZOrderMediaOverlay(vis)
    }

    /**
     * This Boolean overload is separate from View.setVisibility(Int) and affects only the
     * function-row buttons. The type button follows only when panoramic is forced or the decode
     * tag is true.
     */
    fun setVisibility(v:Boolean){
        val mVisibility = if(v){
            View.VISIBLE
        }else{
            View.INVISIBLE
        }
        mBinding.screenFullRecord.visibility = mVisibility
        mBinding.screenFullScreenshot.visibility = mVisibility
        mBinding.screenFullResolution.visibility = mVisibility
        mBinding.screenFullVoice.visibility = mVisibility
        mBinding.screenFullOverturn.visibility = mVisibility
        if(mandatoryPanoramic){
            mBinding.screenFullType.visibility = mVisibility
        }else{
            if(mBinding.screenFullType.tag is Boolean && mBinding.screenFullType.tag as Boolean){
                mBinding.screenFullType.visibility = mVisibility
            }
        }
        if(v){
            mBinding.screenFullToggle.setImageResource(R.drawable.screen_full_toggle_line_icon)
        }else{
            mBinding.screenFullToggle.setImageResource(R.drawable.screen_full_toggle_icon)
        }
    }

    /**
     * A decode of 0 marks the stream as non-panoramic through the type button's tag.
     */
    fun initDecode(type:Int, decode: Int = 0) {
        video?.initDecode(type, decode)
        checkVideoType(decode)
    }

    /**
     * The tag holds the panoramic flag that setVisibility and isPanoramic read back; any nonzero
     * value sets it true.
     */
    private fun checkVideoType(decode: Int){
        mBinding.screenFullType.tag = decode != 0
    }

    fun startVideo(byteArray: ByteArray, width: Int) {
        video?.playVideoFrameCodec(byteArray, width)
    }

    fun startAudio(code: Int, freq:Int, channel:Int,ByteSize:Int) {
        video?.startAudioPlayer(code, freq, channel,ByteSize)
    }

    fun playAudioFrame(byteArray: ByteArray){
        video?.playAudioFrame(byteArray)
    }

    /**
     * It asks Ipc to pause video and then audio on the channel. Both results and errors are
     * ignored.
     */
    fun stop(channel: Int) {
        Log.e("视频接口调用顺序", "video stop")
        Ipc.INSTANCE.videoPause(channel, object : DisposableSubscriber<Any>() {
            override fun onNext(t: Any) {
            }

            override fun onError(t: Throwable) {
            }

            override fun onComplete() {
            }
        })
        Ipc.INSTANCE.audioPause(channel, object : DisposableSubscriber<Any>() {
            override fun onNext(t: Any) {
            }

            override fun onError(t: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }

    fun pauseAudio() {
        video?.pauseAudioPlayer()
    }

    /**
     * Outside full screen the navigation bar is left alone.
     */
    fun hideSystemUI(){
        if(screen == SCREEN_FULLSCREEN){
            VideoUtil.hideNavigation(context)
        }
    }

    fun askNetEnd(b: Boolean) {
       mBinding.screenFullVoice.play(b)
    }

    fun setQos(qos:String?){
        mBinding.screenFullResolution.setText(qos)
    }

    /**
     * With one type or none there is nothing to choose, so the list stays closed. The list shown
     * is videoTypes itself, so its checked flags mark the current mode.
     */
    fun showVideoType() {
        if (videoTypes.size <= 1) {
            return
        }
        checkAdapter()
        mAdapter?.setNewData(videoTypes)
        configControllerAnim()
    }

    /**
     * This follows the same rule as showVideoType: fewer than two resolutions means no list.
     */
    fun showConfig(resolutions:List<VideoConfig>) {
        if(resolutions.size <= 1){
            return
        }
        checkAdapter()
        mAdapter?.setNewData(resolutions)
        configControllerAnim()
    }

    /**
     * This builds six unchecked items with codes 1 to 6, each labelled with the track string plus
     * its number; for example, code 3 shows that string followed by "3".
     */
    fun showDogTrajectory() {
        val list = mutableListOf<Int>(1,2,3,4,5,6).map {
            VideoConfig(context.string(R.string.pet_device_track) + it,it,false)
        }.toList()
        checkAdapter()
        mAdapter?.setNewData(list)
        configControllerAnim()
    }

    fun showDogAudio() {
        val list = mutableListOf<Int>(1,2,3,4,5,6).map {
            VideoConfig(context.string(R.string.pet_device_voice) + it,it,false)
        }.toList()
        checkAdapter()
        mAdapter?.setNewData(list)
        configControllerAnim()
    }

    /**
     * The speeds carry codes 1, 3 and 5, not consecutive values.
     */
    fun showDogSpeed() {
        val list = mutableListOf(VideoConfig(context.string(R.string.pet_device_slow),1,false)
            ,VideoConfig(context.string(R.string.pet_device_middle),3,false),VideoConfig(context.string(R.string.pet_device_fast),5,false))
        checkAdapter()
        mAdapter?.setNewData(list)
        configControllerAnim()
    }

    /**
     * It builds the adapter, layout manager, 12dp divider and click handler only once. A tap on an
     * already checked item is ignored. Otherwise `function` decides the callback, and every tap,
     * even with `function` at -1, then hides all panels and leaves `show` false.
     */
    private fun checkAdapter(){
        if(mAdapter == null){
            mAdapter = VideoConfigAdapter(R.layout.item_video_config, mutableListOf())
            mBinding.screenFullRv.layoutManager = LinearLayoutManager(context)
            mBinding.screenFullRv.addItemDecoration(DividerDecoration(0,(12* MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
                ,(12* MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),context.color(R.color.background_white),false))
            mBinding.screenFullRv.adapter = mAdapter
            mAdapter!!.setOnItemClickListener { adapter, view, position ->
                val data = mAdapter!!.getItem(position)!!
                if (data.checked) {
                    return@setOnItemClickListener
                }
                when(function){
                    FUNCTION_OVERTURN->{
                        overturn(data.code)
                    }
                    FUNCTION_RESOLUTION->{
                        resolution(data.code)
                    }
                    // Only the video type list updates its checked flags here, before the host
                    // hears the new code.
                    FUNCTION_VIDEO_TYPE->{
                        setVideoType(data.code)
                        videoType?.invoke(data.code)
                    }
                    FUNCTION_DOG_AUDIO->{
                        makeDog(FUNCTION_DOG_AUDIO,data.code)
                    }
                    FUNCTION_DOG_SPEED->{
                        makeDog(FUNCTION_DOG_SPEED,data.code)
                    }
                    FUNCTION_DOG_TRAJECTORY->{
                        makeDog(FUNCTION_DOG_TRAJECTORY,data.code)
                    }
                }
                applyControllerAnim()
                show = false
            }
        }
    }


    fun setTalkImg(talk: Boolean) {
        if(talk){
            mBinding.screenFullTalk.setImageResource(R.drawable.screen_full_talk_enable_icon)
        }else{
            mBinding.screenFullTalk.setImageResource(R.drawable.screen_full_talk_hang_up_icon)
        }
    }

    /**
     * INVISIBLE keeps the talk button's space in the bar when it is disabled.
     */
    fun setTalkImgEnable(enable: Boolean) {
        if(enable){
            mBinding.screenFullTalk.visibility = View.VISIBLE
            mBinding.screenFullTalk.setImageResource(R.drawable.screen_full_talk_enable_icon)
        }else{
            mBinding.screenFullTalk.visibility = View.INVISIBLE
            mBinding.screenFullTalk.setImageResource(R.drawable.screen_full_talk_disenable_icon)
        }
    }

    /**
     * A null name is passed on as an empty string.
     */
    fun getBitmap(fileName:String?){
        video?.saveImage(fileName.orEmpty())
    }

    fun setSpeed(speed: String?) {
        mBinding.screenFullSpeed.setText(speed)
    }

    fun resetMuteView(){
        mBinding.screenFullVoice.resetView()
    }
    /**
     * A cover is requested only in the SUCCESS state; W defaults to 0.
     */
    fun getCover(state:VideoState?,deviceSerialNumber: String?,W:Int = 0){

        if(state == VideoState.SUCCESS){
            video?.getCover(deviceSerialNumber.orEmpty(),W)
        }
    }

    /**
     * A battery value of 0 hides both icons. While charging, 70 or more picks the white power
     * overlay and 69 or less the other one; when not charging, the overlay is hidden.
     */
    fun setBatteryImage(id: Int,battery:Int,charging:Boolean) {
        mBinding.screenFullBattery.setImageResource(id)
        if(battery == 0){
            mBinding.screenFullBattery.visibility = View.GONE
            mBinding.screenFullBatteryOuter.visibility = View.GONE
        }else{
            if(charging){
                if(battery >= 70){
                    mBinding.screenFullBatteryOuter.setImageResource(R.drawable.electricity_white_power_icon)
                }else{
                    mBinding.screenFullBatteryOuter.setImageResource(R.drawable.electricity_power_icon)
                }
                mBinding.screenFullBatteryOuter.visibility = View.VISIBLE
            }else{
                mBinding.screenFullBatteryOuter.visibility = View.GONE
            }
            mBinding.screenFullBattery.visibility = View.VISIBLE
        }
    }

    fun setNetImage(id: Int) {
        mBinding.screenFullSignal.setImageResource(id)
    }

    fun setRecordImg(record: Boolean) {
        if(record){
            mBinding.screenFullRecord.setImageResource(R.drawable.screen_video_recording_icon)
            mBinding.screenFullRecordMp4.visibility = View.VISIBLE
        }else{
            mBinding.screenFullRecord.setImageResource(R.drawable.screen_video_record_icon)
            mBinding.screenFullRecordMp4.visibility = View.GONE
        }
    }

    /**
     * It switches the renderer and records a nonzero type as panoramic in the tag.
     */
    fun changeRender(videoType: Int) {
        video?.changeRender(videoType)
        checkVideoType(videoType)
    }

    fun setRecordTimeText(text: String) {
        mBinding.screenFullRecordMp4.setRecordTimeText(text)
    }

    fun setVoiceClick(can: Boolean) {
        mBinding.screenFullVoice.setClickListener(can)
    }
    fun release(){
        video?.release()
    }

    fun setTitle(title: String?) {
        mBinding.screenFullDeviceType.setText(title)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        video?.onResume()
    }

    /**
     * It maps mode 1 to Local, mode 2 to Ptz, and every other value to None.
     */
    fun setScale(mode: Int) {
        video?.setScale(when (mode) {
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

    fun setPtz(b: Boolean) {
        video?.setPtzControl(b)
    }

    fun configNetwork() {
        mBinding.xcVideo.configNetwork()
    }

    /**
     * playLoad, playError and pause hide the bottom bar and function column. Only playSuccess
     * shows them again, and only in full screen.
     */
    fun playLoad(err:String = ""){
        mBinding.screenFullLeftBottom.visibility = View.INVISIBLE
        mBinding.screenFullFunction.visibility = View.INVISIBLE
        mBinding.xcVideo.playLoad(err)
    }

    fun playError(){
        mBinding.screenFullLeftBottom.visibility = View.INVISIBLE
        mBinding.screenFullFunction.visibility = View.INVISIBLE
        mBinding.xcVideo.playError()
    }

    fun playStop(){
        mBinding.xcVideo.playStop()
    }

    fun playSuccess(){
        if(isScreenFull()){
            mBinding.screenFullLeftBottom.visibility = View.VISIBLE
            mBinding.screenFullFunction.visibility = View.VISIBLE
        }
        mBinding.xcVideo.playSuccess()
    }

    fun setScreenFullOpenDoorVis(vis:Int){
        mBinding.screenFullOpenDoor.visibility = vis
    }

    /**
     * It sets the open-door and talk buttons to GONE.
     */
    fun hidScreenFullLeftBottom(){
        mBinding.screenFullOpenDoor.visibility = View.GONE
        mBinding.screenFullTalk.visibility = View.GONE
    }
    fun setPrivateMode(vis:Boolean){
        mBinding.xcVideo.setPrivateMode(vis)
    }

    /**
     * It returns true if the decode tag says panoramic or panoramic was forced.
     */
    fun isPanoramic(): Boolean {
        if(mBinding.screenFullType.tag is Boolean && mBinding.screenFullType.tag as Boolean){
            return true
        }
        if(mandatoryPanoramic){
            return true
        }
        return false
    }

    /**
     * After this call, exactly one entry is checked if the code is in the list, and none
     * otherwise.
     */
    fun setVideoType(videoType: Int) {
        video?.setRenderType(videoType)
        videoTypes.forEach {
            it.checked = it.code == videoType
        }
    }

    fun pause() {
        mBinding.screenFullLeftBottom.visibility = View.INVISIBLE
        mBinding.screenFullFunction.visibility = View.INVISIBLE
        mBinding.xcVideo.pause()
    }

    fun setAutoPlay(b: Boolean) {
        mBinding.xcVideo.autoPlay = b
    }

    /**
     * These three buttons are detached from the function column; setVisibility still sets their
     * visibility, but they no longer appear.
     */
    fun keepRecordAndShot() {
        mBinding.screenFullFunction.removeView(mBinding.screenFullOverturn)
        mBinding.screenFullFunction.removeView(mBinding.screenFullVoice)
        mBinding.screenFullFunction.removeView(mBinding.screenFullResolution)
    }

    fun setTryAgainText(alarmText: String, videoType: String) {
        mBinding.xcVideo.setTryAgainText(alarmText,videoType)
    }

    /**
     * Cancelling the scope stops any dog request still running, so no success toast appears after
     * detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancel()
    }

    fun addVideoView(view: View){
        mBinding.thumbnailVideo.addView(view)
    }


    fun removeVideoView(view: View){
        mBinding.thumbnailVideo.removeView(view)
    }

    /**
     * The list is replaced in place, so showVideoType and setVideoType use the new entries.
     */
    fun resetVideoType(types:List<VideoConfig>){
        videoTypes.clear()
        videoTypes.addAll(types)
    }

    fun setDetect(libIndex: List<Int>){
        video?.setDetect(libIndex)
    }

    fun setRotate(angle:Int){
        video?.setRotate(angle)
    }
    fun showWatermarking(text: Int){
        video?.showWatermarking(text)
    }

    fun hideDefaultBg(){
        mBinding.xcVideo.hideDefaultBg()
    }

    fun showDefaultBg(){
        mBinding.xcVideo.showDefaultBg()
    }

    fun getVideoView(): XCVideoFactoryView? {
        return video
    }

    /**
     * When true, the dog panel joins the slide animations and setGroupVis. Setting it true also
     * calls setMoveContrary(false); setting it false calls nothing.
     */
    var dogViewVis = false
    set(value) {
        if(value){
            video?.setMoveContrary(false)
        }
        field = value
    }

    fun isScreenFull():Boolean{
        return screen == SCREEN_FULLSCREEN
    }
    /**
     * It receives true on a tap outside full screen, and false when the auto-hide fires there.
     */
    var clickToOuter:(Boolean)->Unit = {}
    /**
     * It receives true on entering full screen and false on leaving it.
     */
    var screenCorrection:(Boolean)->Unit = {}
    fun saveRatio(ratio:String){
        this.ratio = ratio
    }


    fun setVideoIsPanoramic(){
        mandatoryPanoramic = true
    }
    /**
     * Each frame writes the animated margin and reassigns layoutParams so the view lays out again.
     * The cast requires the toolbar, and likewise each animated panel below, to sit directly in a
     * FrameLayout.
     */
    private val barAnimator = ValueAnimator.AnimatorUpdateListener{
        val params = mBinding.screenFullToolbar.layoutParams as FrameLayout.LayoutParams
        params.topMargin = it.animatedValue as Int
        mBinding.screenFullToolbar.layoutParams = params
    }
    private val leftAnimator = ValueAnimator.AnimatorUpdateListener{
        val params = mBinding.screenFullLeftBottom.layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = it.animatedValue as Int
        mBinding.screenFullLeftBottom.layoutParams = params
    }
    private val funcAnimator = ValueAnimator.AnimatorUpdateListener {
        val params = mBinding.screenFullFunction.layoutParams as FrameLayout.LayoutParams
        params.marginEnd = it.animatedValue as Int
        mBinding.screenFullFunction.layoutParams = params
    }
    private val rvAnimator = ValueAnimator.AnimatorUpdateListener{
        val params = mBinding.screenFullRvContainer.layoutParams as FrameLayout.LayoutParams
        params.marginEnd = it.animatedValue as Int
        mBinding.screenFullRvContainer.layoutParams = params
    }
    private val openAnimator = ValueAnimator.AnimatorUpdateListener{
        val params = mBinding.consLl.layoutParams as FrameLayout.LayoutParams
        params.marginEnd = it.animatedValue as Int
        mBinding.consLl.layoutParams = params
    }
    /**
     * It drives the dog panel's marginStart, which slides that panel in and out from the start
     * side.
     */
    private val testAnimator = ValueAnimator.AnimatorUpdateListener{
        val params = mBinding.dogFunc.layoutParams as FrameLayout.LayoutParams
        params.marginStart = it.animatedValue as Int
        mBinding.dogFunc.layoutParams = params
    }
}
