/*
 * Shows a network warning overlay, hidden at start, driven by round-trip-time samples passed to
 * checkRtt.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.xc.august.smart.R

class RttView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs,defStyleAttr) {

    var rtt: Long = 0
    val rtts: MutableList<Long> = mutableListOf()
    val warmView: View = inflate(context, R.layout.rtt, this)
    /**
     * True while the warning shows; fast samples are counted toward recovery only while it is
     * true.
     */
    var rtt_flag = false

    init {
        hide()
    }

    fun hide(){
        warmView.visibility = View.GONE
    }

    fun show(){
        warmView.visibility = View.VISIBLE
    }

    /**
     * Calls block(true) on every sample over 500, but calls block(false) only once, when the
     * warning is cleared.
     */
    fun checkRtt(rtt:Long,block:(Boolean)->Unit){
        // 网络波动
        if(rtt>500){
            show()
            rtt_flag = true
            rtts.clear()
            block(true)
        }
        // 网络恢复
        else if(rtt_flag){
            rtts.add(rtt)
            // Each sample over 500 clears this count, so recovery needs eight samples of 500 or
            // less after the last spike.
            if(rtts.size>7){
                rtt_flag = false
                hide()
                block(false)
            }
        }
    }
}
