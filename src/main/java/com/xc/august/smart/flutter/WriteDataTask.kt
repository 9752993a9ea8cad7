/*
 * A thread that loops while isRun is true and only toggles isWaiting. start sets both flags before
 * the thread begins, and stopTask ends the loop.
 */
package com.xc.august.smart.flutter

class WriteDataTask : Thread() {
    @Volatile
    var isRun = false
    var isWaiting = true
    override fun run() {
        super.run()
        try {
            // Spins without sleeping. After startTask clears isWaiting, the next pass sets it back
            // to true.
            while (isRun) {
                if (!isWaiting) {
                    pauseTask()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun start() {
        isRun = true
        isWaiting = false
        super.start()
    }

    fun pauseTask() {
        isWaiting = true
    }

    fun startTask() {
        isWaiting = false
    }

    fun stopTask() {
        isRun = false
    }

}
