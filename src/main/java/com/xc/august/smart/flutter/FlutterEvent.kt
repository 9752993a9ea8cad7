/*
 * Relays a FinishActivityBus event from EventBus to one stored callback on the main thread.
 * register must run before events can arrive, and unRegister stops delivery.
 */
package com.xc.august.smart.flutter

import com.xc.august.smart.entries.bus.FinishActivityBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlutterEvent {

    private var callback : FlutterEventInterface? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventFinish(finishBus: FinishActivityBus) {
        callback?.finish()
    }

    fun register(){
        EventBus.getDefault().register(this)
    }

    fun unRegister(){
        EventBus.getDefault().unregister(this)
    }

    fun addCallback(callback : FlutterEventInterface){
        // Replaces any earlier callback, because only one is kept; with none set, eventFinish does
        // nothing.
        this.callback = callback
    }

}
