/*
 * Collects incoming bytes and hands them to block in fixed chunks of frame_size. Leftover bytes
 * are moved to the front of the array to wait for the next put.
 */
package com.minotia.player

class RingBuffer(val rate: Int) {

    private val ringBuffer = ByteArray(1024 * 100)
    private var offset = 0

    /**
     * For example, rate 44100 gives 441 * 2 = 882 bytes per chunk.
     */
    val frame_size = rate / 100 * 2

    fun putBuffer(bytes: ByteArray, block:(buffer: ByteArray) -> Unit) {

        //  初始： offset = 0
        System.arraycopy(bytes, 0, ringBuffer, offset, bytes.size)

        offset += bytes.size

        while (true) {
            // A remainder exactly equal to frame_size is kept until more data arrives. For
            // example, 1000 bytes yield one 882-byte chunk and leave 118.
            if (offset <= frame_size) {
                return
            }
            val array = ByteArray(frame_size)

            System.arraycopy(ringBuffer, 0, array, 0, array.size)

            block.invoke(array)

            offset -= frame_size
            System.arraycopy(ringBuffer, frame_size, ringBuffer, 0, offset)
        }
    }
}
