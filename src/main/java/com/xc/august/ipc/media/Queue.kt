/*
 * Packets may be put from any thread; one worker thread, started by the first play, polls them and
 * calls cb on that thread. play and stop flip a flag that the worker checks before each poll, and
 * while paused it blocks on lock until play or release notifies it. release is final, since
 * released is never cleared.
 */
package com.xc.august.ipc.media

import com.xc.august.ipc.bean.AVPacket
import java.util.concurrent.LinkedBlockingQueue

/**
 * Plays queued packets of a recording at the pace of their timestamps, handing each to the
 * callback. A packet with source 5 marks the end of the recording.
 */
class Queue {
    private val packets = LinkedBlockingQueue<AVPacket>()
    private var cb: ((AVPacket) -> Unit)? = null
    @Volatile private var playing = false
    @Volatile private var ended = false
    @Volatile private var released = false
    private val lock = Object()
    private var thread: Thread? = null

    fun setCb(cb: (AVPacket) -> Unit) {
        this.cb = cb
    }

    fun put(packet: AVPacket) {
        packets.put(packet)
    }

    fun play() {
        synchronized(lock) {
            playing = true
            if (thread == null) {
                thread = Thread({ run() }, "history-queue").apply { start() }
            }
            lock.notifyAll()
        }
    }

    fun stop() {
        playing = false
    }

    fun clear() {
        packets.clear()
    }

    fun resetPlayState() {
        ended = false
        play()
    }

    /** True once the end of the recording has been played. */
    fun end(): Boolean = ended

    fun release() {
        released = true
        playing = false
        packets.clear()
        synchronized(lock) { lock.notifyAll() }
        thread?.interrupt()
        thread = null
    }

    private fun run() {
        var lastTime = 0L
        var lastAt = 0L
        try {
            while (!released) {
                synchronized(lock) {
                    while (!playing && !released) lock.wait()
                }
                if (released) break
                // The 20 ms timeout sends an idle worker back to the top of the loop, where it
                // notices a stop or release.
                val packet = packets.poll(20, java.util.concurrent.TimeUnit.MILLISECONDS) ?: continue
                // The end marker is not passed to cb. Resetting lastTime keeps the next
                // recording's first frame from being paced against this one.
                if (packet.source == 5) {
                    ended = true
                    playing = false
                    lastTime = 0
                    continue
                }
                if (packet.isVideo()) {
                    val gap = packet.timestamp - lastTime
                    val spent = System.currentTimeMillis() - lastAt
                    // Sleeps only for the rest of the gap. Timestamps 1000 then 1040, with 15 ms
                    // already spent, give a 25 ms sleep. Gaps of 0 or below, or of 1000 and above,
                    // are not paced, and neither is audio.
                    if (lastTime != 0L && gap in 1..999 && gap > spent) Thread.sleep(gap - spent)
                    lastTime = packet.timestamp
                    lastAt = System.currentTimeMillis()
                }
                cb?.invoke(packet)
            }
        } catch (e: InterruptedException) {
        }
    }
}
