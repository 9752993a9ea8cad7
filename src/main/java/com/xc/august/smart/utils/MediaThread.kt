/*
 * Hands video packets to the video callback at a set pace, using a coroutine launched in the given
 * scope, while a second coroutine empties the audio queue without ever calling the audio callback.
 * Producers call putVideo and putAudio. startThread launches both loops once. stopThread cancels
 * both loops and clears both queues. Playback waits until cacheMinLength video packets are
 * buffered, then paces frames only while the backlog stays small.
 */
package com.xc.august.smart.utils

import com.xc.august.ipc.bean.AVPacket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingQueue
import kotlin.math.max

/*
 * MEDIA THREAD
 */
class MediaThread(val mScope: CoroutineScope) {
    val queue: LinkedBlockingQueue<AVPacket> = LinkedBlockingQueue()
    val audioQueue = LinkedBlockingQueue<AVPacket>()
    var video: (AVPacket) -> Unit = {}
    var audio: (AVPacket) -> Unit = {}
    var cacheMinLength = 0
    private var job: Job? = null


    private var play = false


    private var delayTime: Long = 0


    private var audioJob: Job? = null

    //start
    fun startThread() {
        // The play flag keeps a second call from launching a duplicate pair of loops while the
        // first pair runs.
        if (play) return
        play = true
        job = mScope.launch {
            while (play && isActive) {
                // Waits in 10 ms steps until at least cacheMinLength packets are buffered; with
                // the default of 0 it never waits.
                if (queue.size < cacheMinLength) {
                    delay(10)
                    continue
                }
                if (!queue.isEmpty()) {
                    val startTime = System.currentTimeMillis()

                    video(queue.poll()!!)

                    // Pacing applies only while the backlog is at most twice cacheMinLength; with
                    // cacheMinLength 5 and 12 packets queued it skips the sleep so playback
                    // catches up.
                    if (delayTime > 0 && queue.size <= cacheMinLength * 2) {
                        val endTime = System.currentTimeMillis()
                        // Time spent in the callback is subtracted and the result is clamped at
                        // zero: delayTime 66 with a 20 ms callback sleeps 46 ms, and a 90 ms
                        // callback sleeps 0.
                        val time = max(delayTime - (endTime - startTime), 0L)
                        delay(time)
                    }
                }
            }
        }

        // audio packets are drained without being played
        audioJob = mScope.launch {
            while (play && isActive) {
                if (!audioQueue.isEmpty()) {

                    audioQueue.poll()

                } else delay(10)
            }
        }
        
    }


    fun test(){

    }

    //stop
    fun stopThread() {
        if (play) {
            play = false
            job?.cancel()
            // Clearing after cancel drops buffered packets, so the next startThread begins with
            // empty queues.
            queue.clear()
            audioJob?.cancel()
            audioQueue.clear()
        }
    }


    //write data
    @Throws(InterruptedException::class)
    fun putAudio(packet: AVPacket) {
        audioQueue.put(packet)
    }

    //write data
    @Throws(InterruptedException::class)
    fun putVideo(packet: AVPacket) {
        // LinkedBlockingQueue() has no set capacity here, so put returns at once rather than
        // waiting for space.
        queue.put(packet)
    }
}
