/*
 * Shows up to four devices side by side. A device's position in dids decides which player and name
 * label it uses. Three view-model streams drive the labels, decoder setup and player states, while
 * raw packets from MediaPool are routed by did into the matching player. Devices are connected in
 * initData, played in onResume and paused in onPause, and the MediaPool callback is unregistered
 * in onDestroy.
 */
package com.xc.august.smart.mvvm.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.xc.august.ipc.bean.AVPacket
import com.xc.august.ipc.bean.XCAVInterface
import com.xc.august.smart.databinding.FragmentMultipleIpcBinding
import com.xc.august.smart.entries.uniform.VideoState
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.MultipleIpcFragmentViewModel
import com.xc.august.smart.mvvm.viewmodel.MultipleIpcFragmentViewModel.DeviceVideoState
import com.xc.august.smart.utils.MediaPool
import com.xc.august.smart.widge.XCVideoPlayer
import kotlinx.coroutines.launch

/**
 * One page of the multi-camera view: up to four devices, each in the player at its index in dids.
 * The dids are kept in the arguments, which a recreated fragment gets back.
 */
class MultipleIpcFragment() :
    MiddleFragment<FragmentMultipleIpcBinding, MultipleIpcFragmentViewModel>() {
    /**
     * The dids go into the arguments so that the no-argument constructor, used when the fragment
     * is recreated, can read them back.
     */
    constructor(dids: List<String>) : this() { arguments = bundleOf("dids" to ArrayList(dids)) }
    /**
     * The !! throws if the fragment was created without a "dids" argument.
     */
    private val dids: List<String> by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getStringArrayList("dids")!! }

    /**
     * The players are looked up on first use, which must come after the binding exists.
     */
    private val players by lazy(LazyThreadSafetyMode.NONE) {
        listOf(mBinding.videoPlayer1, mBinding.videoPlayer2, mBinding.videoPlayer3, mBinding.videoPlayer4)
    }
    private val names by lazy(LazyThreadSafetyMode.NONE) {
        listOf(mBinding.videoPlayerName1, mBinding.videoPlayerName2, mBinding.videoPlayerName3, mBinding.videoPlayerName4)
    }

    /**
     * A did not in dids gives index -1, and getOrNull turns it into null. A fifth did gives index
     * 4, which also has no player, so its frames are dropped.
     */
    private fun playerOf(did: String): XCVideoPlayer? = players.getOrNull(dids.indexOf(did))

    override fun initObserve() {
        lifecycleScope.launch {
            for (name in mViewModel.deviceNameState) {
                // A name for an unknown did, or for a position past four, is ignored by getOrNull.
                names.getOrNull(dids.indexOf(name.did))?.text = name.name
            }
        }
        lifecycleScope.launch {
            mViewModel.deviceVideoInitState.collect {
                // An init event without format info leaves the player's decoder untouched.
                val info = it.info ?: return@collect
                playerOf(it.did)?.initDecode(info.format, info.render)
            }
        }
        lifecycleScope.launch {
            mViewModel.deviceVideoState.collect {
                val player = playerOf(it.did) ?: return@collect
                // Private mode is set on every state, so any state other than PRIVATE turns it off
                // again.
                player.setPrivateMode(it.state == VideoState.PRIVATE)
                when (it.state) {
                    VideoState.LOAD -> player.playLoad()
                    VideoState.FAIL -> player.playError()
                    VideoState.STOP -> player.playStop()
                    VideoState.CONFIG -> player.configNetwork()
                    VideoState.SUCCESS -> player.playSuccess()
                    else -> {}
                }
            }
        }
    }

    override fun initData() {
        players.forEachIndexed { i, player ->
            val did = dids.getOrNull(i)
            // With fewer than four dids the remaining tiles are INVISIBLE rather than GONE, so the
            // grid keeps its shape.
            if (did == null) {
                player.visibility = View.INVISIBLE
                names[i].visibility = View.INVISIBLE
            } else {
                player.bindDid(did)
                // The first decoded frame of a device ends its loading state.
                player.success = {
                    mViewModel.deviceVideoState.value = DeviceVideoState(did, VideoState.SUCCESS)
                }
            }
        }
        MediaPool.INSTANCE.register(this, object : XCAVInterface {
            override fun avCallback(packet: AVPacket) {
                // Only video packets whose source is 0 or 1 are drawn; audio and packets from
                // other sources are dropped.
                if ((packet.source == 0 || packet.source == 1) && packet.isVideo()) {
                    val player = playerOf(packet.did) ?: return
                    // Each frame is launched in lifecycleScope, which runs on the main thread and
                    // stops when the fragment is destroyed.
                    lifecycleScope.launch {
                        player.startVideo(packet.payload, packet.aviFrame)
                    }
                }
            }
        })
        // Each device is connected once here, and onResume and onPause then only play and pause
        // them.
        dids.forEach { mViewModel.sdkConnect(it) }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.videoPlay(dids)
    }

    override fun onPause() {
        super.onPause()
        mViewModel.videoPause(dids)
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaPool.INSTANCE.unRegister(this)
    }

    override fun reload() {
    }
}
