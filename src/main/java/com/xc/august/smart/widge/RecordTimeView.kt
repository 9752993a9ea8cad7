package com.xc.august.smart.widge

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.xc.august.smart.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The recording badge over a live video: a red dot and the time recorded so far, as HH:mm:ss.
 * start may be called from the recorder's thread; the text is set on the UI thread and handed to
 * the listener set with setL.
 */
class RecordTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val format = SimpleDateFormat("HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    private val timeText = TextView(context)
    private val main = Handler(Looper.getMainLooper())
    private var l: (String) -> Unit = {}

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        val dotSize = (7 * density).toInt()
        addView(View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, R.color.uniform_bg_red_color))
            }
        }, LayoutParams(dotSize, dotSize).apply { marginEnd = (8 * density).toInt() })
        timeText.setTextColor(ContextCompat.getColor(context, R.color.uniform_text_white_color))
        timeText.textSize = 14f
        addView(timeText)
        stop()
    }

    fun setL(l: (String) -> Unit) {
        this.l = l
    }

    /** Shows the elapsed recording time, in milliseconds. */
    fun start(time: Long) {
        val text = format.format(time)
        main.post {
            timeText.text = text
            l(text)
        }
    }

    fun stop() {
        timeText.text = context.getString(R.string.record_mp4_preparation)
    }

    fun setRecordTimeText(text: String) {
        timeText.text = text
    }
}
