/*
 * Draws a horizontal 24-hour time ruler with a fixed center indicator, tinted segments for
 * recorded intervals, and drag and pinch handling. The pixel offset mDistance from the start of
 * the day to the indicator and the Calendar cal are kept in step: distanceToTime turns the offset
 * into a clock time, and timeToDistance does the reverse. Dragging changes the offset. Passing
 * either end of the day wraps the offset and moves cal by one date. Pinching picks one of five
 * tick sizes. Interval lists are stored per date key and drawn for the current, previous and next
 * day.
 */
package com.xc.august.smart.widge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.bradalia.lib.util.logE
import com.xc.august.smart.R
import com.xc.august.smart.extension.color
import com.xc.august.smart.utils.TimeFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.ceil
import kotlin.math.sin

private typealias CallBack = () -> Unit
private typealias CallBack2 = (timeInMillis: Long) -> Unit
private typealias CallBack3 = (text: String) -> Unit

class TimeRulerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    //宽高
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    //刻度
    private var gradation_min = 0F
    private var gradation_mid = 0F
    private var gradation_max = 0F

    //半屏宽度
    private var mHalfWidth = 0
    /**
     * Interval lists keyed by the date string from TimeFormat.formatTimeYMD; drawTimeInterval
     * looks up the current date and its two neighbours by the same key.
     */
    private val map = HashMap<String, List<TimePart>>()

    //外部显示完毕的刻度个数
    private var outGradation = 0

    //是否移动
    var moving = false

    //按下时的X坐标
    var mInitialX = 0F

    //每个刻度占多少像素
    private var gradationWidth = 18F

    //刻度的颜色
    private var gradationColor = Color.RED

    //指示器三角形边长
    private val indicatorTriangleSideLen = 20F

    //每个刻度代表的秒数
    private var gradationMin = 720

    //总的刻度数目
    private var gradationTotal = 1440 / (gradationMin / 60)

    private val ruleWidth = 2F

    /**
     * Integer zoom level from 1 to 5, used by changeScale and calTime to choose seconds per tick
     * and the label format.
     */
    private var scale = 1

    /**
     * Continuous zoom value that pinch gestures change, clamped to 1..5.9; only its integer part
     * becomes scale.
     */
    private var scaleGradient = 1F

    //分割线画笔
    private val rulePaint = Paint()

    //指示器画笔
    private val mIndicatorPaint = Paint()
    private val mTimePaint = Paint()
    private val mShrinkPaint = Paint()
    private val mErrorPaint = Paint()

    /**
     * Pixel width of one full day (gradationTotal * gradationWidth); checkDistance wraps mDistance
     * by this amount.
     */
    private var TIME_MAX = 0F
    private var TIME_MIN = 0

    //缩放手势
    private val mGestureDetector: ScaleGestureDetector

    /**
     * Holds the date and time under the center indicator; drags and zoom rewrite its time of day,
     * and day wraps shift its date.
     */
    val cal: Calendar = Calendar.getInstance()
    private val mTrianglePath = Path()
    /**
     * Pixels from the start of the day to the indicator. For example, 08:30:00 at 720 s per tick
     * and 18 px per tick is 30600 / 720 * 18 = 765 px.
     */
    private var mDistance = 0F

    /**
     * Listener hooks: up gets cal's time on finger lift, timeText gets the HH:mm:ss string while
     * dragging, and day gets cal's time after a date wrap.
     */
    var up: CallBack2 = {}
    var down: CallBack = {}
    var startScale: CallBack = {}
    var timeText: CallBack3 = {}
    var day: CallBack2 = {}

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TimeRulerView)
        gradationWidth = array.getDimension(R.styleable.TimeRulerView_rulerWidth, 18F)
        gradationColor = array.getColor(R.styleable.TimeRulerView_rulerColor, context.color(R.color.gray_cccccc))
        array.recycle()
        rulePaint.apply {
            strokeWidth = 1F
            color = gradationColor
            textSize = 22F
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        mIndicatorPaint.apply {
            strokeWidth = 2F
            style = Paint.Style.FILL
            color = context.color(R.color.uniform_bg_blue_color)
            isAntiAlias = true
        }
        mTimePaint.apply {
            color = context.color(R.color.uniform_bg_blue_color)
            alpha = 100
            isAntiAlias = true
        }
        mShrinkPaint.apply {
            color = context.color(R.color.uniform_bg_orange_color)
            alpha = 100
            isAntiAlias = true
        }
        mErrorPaint.apply {
            color = context.color(R.color.uniform_bg_red_color)
            alpha = 200
            isAntiAlias = true
        }
        mDistance = ((cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE]) * 60 + cal[Calendar.SECOND]) / gradationMin.toFloat() * gradationWidth

        mGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean {

                if (detector.scaleFactor >= 1) {
                    // Zooming in adds about 0.1 per event and zooming out subtracts about 0.2, so
                    // shrinking reacts faster than growing.
                    scaleGradient += (detector.scaleFactor / 10)
                } else
                    scaleGradient -= (detector.scaleFactor / 5)
                // The clamp keeps the integer part between 1 and 5, matching the cases in
                // changeScale and calTime.
                if (scaleGradient > 5.9f)
                    scaleGradient = 5.9f
                if (scaleGradient < 1f)
                    scaleGradient = 1f

                checkScale()
                return true
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
            }

        })
        // Starts at the finest zoom. checkScale sees 5 != 1 and calls changeScale(5), which sets
        // 12 s per tick and 7200 ticks per day.
        scaleGradient = 5.9f
        checkScale()
        up = {}
        down = {}
        startScale = {}
        timeText = {}
        day = {}
        // Recomputed after the initial zoom so the wrap width matches the 12 s ticks.
        TIME_MAX = gradationTotal * gradationWidth
    }

    private fun checkScale() {
        // Truncation means only crossing an integer boundary (for example 2.9 to 3.0) changes the
        // tick size.
        val toInt = scaleGradient.toInt()
        if (scale != toInt) {
            changeScale(toInt)
        }
    }


    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
        // With wrap_content height the ruler uses 88 px; the three tick heights below are 40%,
        // about 67% and 100% of it.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            mHeight = 88
        }

        mHalfWidth = mWidth / 2
        gradation_min = mHeight * 0.4F
        gradation_mid = mHeight / 1.5F
        gradation_max = mHeight.toFloat()
        // Interval bars use the full height as stroke width, so a line drawn at mid-height fills
        // the ruler vertically.
        mTimePaint.strokeWidth = gradation_max
        mShrinkPaint.strokeWidth = gradation_max
        mErrorPaint.strokeWidth = gradation_max
        // Extra ticks drawn beyond each end of the day, rounded up to a multiple of 10. Example:
        // half width 540 px at 18 px per tick is 30 ticks, so 30. Being a multiple of 10 keeps the
        // labelled ticks on whole day positions.
        outGradation = ceil(mHalfWidth / gradationWidth / 10.0).toInt() * 10
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the scale detector first so pinches are tracked while drag handling
        // continues below.
        mGestureDetector.onTouchEvent(event)
        val action = event.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                moving = true
                mInitialX = event.x
                down.invoke()
            }
            MotionEvent.ACTION_MOVE -> {
                if (moving) {
                    // Finger moving right lowers mDistance, pulling earlier times under the
                    // indicator.
                    val tmp = event.x - mInitialX
                    mDistance -= tmp
                    mInitialX = event.x
                    checkDistance()
                    distanceToTime()
                }
            }
            // moving is not cleared here; timeToDistance stays ignored until setMove is called.
            MotionEvent.ACTION_UP -> {
                up.invoke(cal.timeInMillis)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger stops dragging so the pinch does not also pan the ruler.
                moving = false
                startScale.invoke()
            }
        }
        return true
    }

    fun getCurTime(): Long {
        return cal.timeInMillis
    }

    //timeInMillis : 毫秒
    fun timeToDistance(timeInMillis: Long) {
        // External updates are dropped during a drag or after setCalTime, until setMove clears the
        // flag.
        if (moving) {
            return
        }
        val old = cal.timeInMillis / 1000
        // Updates within the same second are skipped to avoid redrawing for no change.
        if (old == timeInMillis / 1000) {
            return
        }
        cal.timeInMillis = timeInMillis
        // Only the time of day is used; the date is taken from cal's new value.
        mDistance = ((cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE]) * 60 + cal[Calendar.SECOND]) / gradationMin.toFloat() * gradationWidth
        postInvalidate()

    }

    fun distanceToTime(callback: Boolean = true) {
        // Reverses the offset formula: 765 px / 18 * 720 = 30600 s, giving 08:30:00. Only hour,
        // minute and second are set, so cal's date stays the same.
        var totals = (mDistance / gradationWidth * gradationMin).toInt()
        val hour = totals / 3600
        totals %= 3600
        val min = totals / 60
        totals %= 60
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, min)
        cal.set(Calendar.SECOND, totals)
        if (callback)
            timeText("${fillZero(hour.toString())}:${fillZero(min.toString())}:${fillZero(totals.toString())}")
    }

    private fun checkDistance() {
        logE("checkDistance $mDistance $TIME_MAX $TIME_MIN")
        // Crossing the end of the day wraps to the next day's start and moves cal forward one
        // date; crossing below zero does the reverse. This keeps mDistance within one day.
        if (mDistance > TIME_MAX) {
            mDistance -= TIME_MAX
            cal.add(Calendar.DATE, 1)
            day(cal.timeInMillis)

        }

        if (mDistance < TIME_MIN) {
            mDistance += TIME_MAX
            cal.add(Calendar.DATE, -1)
            day(cal.timeInMillis)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRule(canvas)
        drawTimeInterval(canvas)
        drawTimeIndicator(canvas)
    }

    private fun drawTimeInterval(canvas: Canvas) {
        // Bars are drawn at mid-height; with the full-height stroke they cover the whole ruler.
        val offset = gradation_max * 0.5F
        val key = TimeFormat.formatTimeYMD(cal.timeInMillis, cal.timeZone)
        val value = map[key]
        value?.forEach {
            // startTime and endTime are seconds from that day's start; gradationWidth /
            // gradationMin converts seconds to pixels.
            val sP = mHalfWidth + (-mDistance + (it.startTime * (gradationWidth / gradationMin)))
            val eP = mHalfWidth + (-mDistance + (it.endTime * (gradationWidth / gradationMin)))
            if (sP < mHalfWidth * 2 && eP > 0) {
                // Type 100 is drawn in orange, 255 in blue, and every other type in red.
                when (it.type) {
                    100 -> canvas.drawLine(sP, offset, eP, offset, mShrinkPaint)
                    255 -> canvas.drawLine(sP, offset, eP, offset, mTimePaint)
                    else -> canvas.drawLine(sP, offset, eP, offset, mErrorPaint)
                }
            }

        }
        // The previous day's intervals are shifted left by one day (86400 s), so they appear left
        // of the current day's start.
        val keyY = TimeFormat.formatTimeYMD(cal.timeInMillis - 24 * 60 * 60 * 1000, cal.timeZone)
        map[keyY]?.forEach {
            val sP = mHalfWidth - mDistance - ((24 * 60 * 60 - it.startTime) * ((gradationWidth / gradationMin)))
            val eP = mHalfWidth - mDistance - ((24 * 60 * 60 - it.endTime) * ((gradationWidth / gradationMin)))
            if (sP in 0F..(mHalfWidth * 2.toFloat()) || eP in 0F..(mHalfWidth * 2.toFloat())) {
                when (it.type) {
                    100 -> canvas.drawLine(eP, offset, sP, offset, mShrinkPaint)
                    255 -> canvas.drawLine(eP, offset, sP, offset, mTimePaint)
                    else -> canvas.drawLine(eP, offset, sP, offset, mErrorPaint)
                }
            }
        }
        // The next day's intervals are shifted right by one day.
        val keyT = TimeFormat.formatTimeYMD(cal.timeInMillis + 24 * 60 * 60 * 1000, cal.timeZone)
        map[keyT]?.forEach {
            val sP = mHalfWidth - mDistance + ((24 * 60 * 60 + it.startTime) * ((gradationWidth / gradationMin)))
            val eP = mHalfWidth - mDistance + ((24 * 60 * 60 + it.endTime) * ((gradationWidth / gradationMin)))
            if (sP in 0F..(mHalfWidth * 2.toFloat()) || eP in 0F..(mHalfWidth * 2.toFloat())) {
                when (it.type) {
                    100 -> canvas.drawLine(eP, offset, sP, offset, mShrinkPaint)
                    255 -> canvas.drawLine(eP, offset, sP, offset, mTimePaint)
                    else -> canvas.drawLine(eP, offset, sP, offset, mErrorPaint)
                }
            }
        }
    }

    //drawRule
    private fun drawRule(canvas: Canvas) {

        // X position of the current day's first tick, measured from the center indicator.
        var statX = mHalfWidth - mDistance
        //画初始的外部刻度
        statX -= (outGradation * gradationWidth)
        //一直画，画到最外面的外部刻度。
        for (i in 0..(gradationTotal + outGradation * 2)) {
            //跳过不显示在屏幕内的刻度，加快绘制速度。
            if (statX < 0 || statX > mWidth) {
                statX += gradationWidth
                continue
            }
            when {
                // Every 10th tick is full height with a time label, every 5th is mid height, and
                // the rest are short.
                i % 10 == 0 -> {
                    canvas.drawRect(statX, 0F, statX + ruleWidth, gradation_max, rulePaint)
                    // Subtracting outGradation turns the loop index into a tick index within the
                    // day; calTime wraps out-of-range values into the neighbouring day.
                    canvas.drawText(calTime(i - outGradation), statX + 4, gradation_max - 2, rulePaint)
                }
                i % 5 == 0 -> canvas.drawRect(statX, 0F, statX + ruleWidth, gradation_mid, rulePaint)

                else -> canvas.drawRect(statX, 0F, statX + ruleWidth, gradation_min, rulePaint)
            }

            statX += gradationWidth

        }
    }

    fun changeScale(scale: Int) {
        setScale(scale)
        // The current time in seconds is saved before the tick size changes, so the same time
        // stays under the indicator. Example: 30600 s at 12 s per tick becomes 30600 / 12 * 18 =
        // 45900 px.
        var distance = (mDistance / gradationWidth * gradationMin).toInt()
        when (scale) {
            1 -> gradationMin = 720
            2 -> gradationMin = 360
            3 -> gradationMin = 120
            4 -> gradationMin = 60
            5 -> gradationMin = 12

        }
        // Ticks per day: 86400 / 720 = 120 at zoom 1, up to 86400 / 12 = 7200 at zoom 5.
        gradationTotal = 1440 * 60 / gradationMin
        TIME_MAX = gradationTotal * gradationWidth
        mDistance = distance.toFloat() / gradationMin * gradationWidth
        // cal is resynced without calling timeText.
        distanceToTime(false)
        invalidate()
    }

    private fun calTime(i: Int): String {
        var index = i
        // Indices from the extra ticks are wrapped so labels past midnight restart at 00:00 and
        // labels before it count back from 24:00.
        if (index >= gradationTotal) {
            index %= gradationTotal
        } else if (index < 0) {
            index += gradationTotal
        }
        return when (scale) {
            // Ticks per hour by zoom: 5, 10, 30 (2 min each), 60, and at zoom 5 one tick is 0.2
            // minute.
            1 -> "${fillZero((index / 5).toString())}:00"
            2 -> "${fillZero((index / 10).toString())}:00"
            3 -> "${fillZero((index / 30).toString())}:${fillZero((index % 30 * 2).toString())}"
            4 -> "${fillZero((index / 60).toString())}:${fillZero((index % 60).toString())}"
            5 -> {
                var mIndex = (index * 0.2).toInt()
                "${fillZero((mIndex / 60).toString())}:${fillZero((mIndex % 60).toString())}"
            }
            else -> ""
        }
    }

    private fun fillZero(num: String): String {
        return if (num.length < 2) "0$num" else num
    }

    private fun drawTimeIndicator(canvas: Canvas) {

        //画实线
        canvas.drawLine((mHalfWidth).toFloat(), 0F, (mHalfWidth).toFloat(), mHeight.toFloat(), mIndicatorPaint)
        // The triangle path is built on the first draw and reused, using the half width known at
        // that time.
        if (mTrianglePath.isEmpty) {
            val halfSize = indicatorTriangleSideLen * 0.5F
            //画三角形
            //上部的三角形
            mTrianglePath.moveTo(mHalfWidth - halfSize, 0F)
            mTrianglePath.rLineTo(indicatorTriangleSideLen, 0F)
            // Height of an equilateral triangle is sin 60° times its side, yet only half the side
            // is used here, which gives a flatter point.
            mTrianglePath.rLineTo(-halfSize, (sin(Math.toRadians(60.0)) * halfSize).toFloat())
            mTrianglePath.close()
        }
        canvas.drawPath(mTrianglePath, mIndicatorPaint)
    }

    fun setTimeZone(timeZone: TimeZone?) {
        if (timeZone != null) {
            cal.timeZone = timeZone
        }
    }

    fun setCalTime(year: Int, month: Int, day: Int) {
        // Setting moving stops timeToDistance from overwriting the chosen date until setMove is
        // called.
        moving = true
        // Calendar months are zero-based; only the date changes and the time of day is kept.
        cal.set(year, month, day)
        Log.e("msg", "setCalTime  ${cal.get(Calendar.DAY_OF_MONTH)}")
        invalidate()
    }

    /**
     * startTime and endTime are seconds from the start of the day; type selects the bar colour.
     */
    class TimePart(var startTime: Long, var endTime: Long, val type: Int)

    class TimeMap(val key: String, val value: List<TimePart>)

    fun addMap(timeMap: TimeMap) {
        /**
         * The first list for a date wins; later lists for the same key are ignored until clear().
         */
        if (map[timeMap.key] == null) {
            map[timeMap.key] = timeMap.value
            invalidate()
        }
    }

    fun getTimeByDay(front: String, block: (List<TimePart>?) -> Unit) {
        // Passes null when no list has been stored for that key.
        block(map[front])
    }

    fun clear() {
        // Does not redraw; bars disappear on the next invalidate.
        map.clear()
    }

    private fun setScale(scale: Int) {
        // scaleGradient is reset to the whole level so the next pinch starts from it and
        // checkScale sees no change.
        this.scale = scale
        scaleGradient = scale.toFloat()
    }

    fun setMove() {
        // Re-enables timeToDistance after a drag or setCalTime.
        moving = false
    }

}
