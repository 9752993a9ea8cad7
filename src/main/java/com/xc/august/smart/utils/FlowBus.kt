/*
 * Gives components a shared coroutine event channel. post emits into a MutableSharedFlow, and each
 * coroutine suspended in register gets the events emitted while it collects. obtainEvent sets the
 * buffering, and StickEventBus overrides it so late subscribers get the latest event. with hands
 * out one lazily created EventBus of FlowEvents.
 */
package com.xc.august.smart.utils

import android.util.Log
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 类似于RxBus进行跨组件通讯
 */
object FlowBus {

    open class EventBus<T> {

        private val mutableEvents by lazy { obtainEvent() }

        /**
         * Reading mutableEvents here runs the lazy block during construction, so an obtainEvent
         * override must not use its own class's fields.
         */
        private val events = mutableEvents.asSharedFlow()

        open fun obtainEvent(): MutableSharedFlow<T> {
            return MutableSharedFlow(
                //回放变量：重播给新订阅者的最大事件数量。指定 Int.MAX_VALUE 表示重播所有事件。
                replay = 0,
                //额外缓冲变量：在顶部重播变量之外缓冲的附加事件数量
                extraBufferCapacity = 1,
                //缓冲区溢出时是否挂起或删除 指定缓冲区满时删除最早的事件，缓冲区大小将扩大到扩展缓冲区大小。
                onBufferOverflow = BufferOverflow.DROP_OLDEST,
            )
        }

        suspend fun register(action: suspend (T) -> Unit) {
            // collect on a SharedFlow never completes, so this call suspends until the caller's
            // coroutine is cancelled.
            events.collect { action(it) }
        }

        suspend fun post(event: T) {
            Log.e("msg", "FlowBus - 发送数据")
            mutableEvents.emit(event)
        }
    }

    class StickEventBus<T> : EventBus<T>() {

        override fun obtainEvent(): MutableSharedFlow<T> {
            return MutableSharedFlow(
                //回放变量：重播给新订阅者的最大事件数量。指定 Int.MAX_VALUE 表示重播所有事件。
                replay = 1,
                //额外缓冲变量：在顶部重播变量之外缓冲的附加事件数量
                extraBufferCapacity = 1,
                //缓冲区溢出时是否挂起或删除 指定缓冲区满时删除最早的事件，缓冲区大小将扩大到扩展缓冲区大小。
                onBufferOverflow = BufferOverflow.DROP_OLDEST,
            )
        }
    }

    private var eventBus: EventBus<FlowEvents>? = null
    private var stickEventBus: EventBus<FlowEvents>? = null

    @Synchronized
    fun with(): EventBus<FlowEvents> {
        if (eventBus == null) {
            eventBus = EventBus()
        }
        return eventBus!!
    }

}
