/*
 * Gives the row the content child's size and chains the menu children beside it, outside the row's
 * bounds; opening the menu means scrolling the whole view by the menu's total width.
 * onInterceptTouchEvent watches for a mostly sideways move past the touch slop and takes the
 * gesture from the children. onTouchEvent then follows the finger with clamped scrollTo calls and,
 * on release, animates fully open or closed through the OverScroller and computeScroll. The
 * companion's openView is shared by every row and names the last row opened, which closeOther
 * shuts at the next down when ios is set.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import com.xc.august.smart.R
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * A list row whose first child is the content and whose other children form a menu hidden beside
 * it. A sideways drag opens the menu, and it snaps open or closed on release. With ios set, only
 * one row stays open: touching another row closes it first.
 */
class SwipeMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeEnable = true
    private var ios = true
    /**
     * true puts the menu right of the content, revealed with positive scrollX by dragging left;
     * false puts it on the left, revealed with negative scrollX.
     */
    private var leftSwipe = true
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    /**
     * Last finger x, so each move scrolls by the change since the previous event rather than since
     * the down.
     */
    private var lastX = 0f
    private var dragging = false
    private var smooth: (Boolean) -> Unit = {}

    var isOpen = false
        private set

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuView)
        swipeEnable = a.getBoolean(R.styleable.SwipeMenuView_swipeEnable, true)
        ios = a.getBoolean(R.styleable.SwipeMenuView_ios, true)
        leftSwipe = a.getBoolean(R.styleable.SwipeMenuView_leftSwipe, true)
        a.recycle()
        // Being clickable lets the standard onTouchEvent consume the gesture when swiping is
        // turned off.
        isClickable = true
    }

    /** The listener hears true when the menu has opened and false when it has closed. */
    fun setSmooth(listener: (Boolean) -> Unit) {
        smooth = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        var width = 0
        menuWidth = 0
        // Only child 0 sets the row's size; when it is GONE the row measures as just its padding.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                width = child.measuredWidth
                height = child.measuredHeight
            }
        }
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Each menu child takes its own preferred width and exactly the content's height, so
            // the menu matches the row height. For example, two buttons of 80 and 60 give a
            // menuWidth of 140.
            child.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
            menuWidth += child.measuredWidth
        }
        // The menu width is left out, so the menu lies past the edge and stays hidden until
        // scrolled in.
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams =
        MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val top = paddingTop
        val content = getChildAt(0) ?: return
        content.layout(paddingLeft, top, paddingLeft + content.measuredWidth, top + content.measuredHeight)
        var right = paddingLeft + content.measuredWidth
        var left = paddingLeft
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // With content 300 wide and a paddingLeft of 0, menus of 80 and 60 sit at 300 to 380
            // and 380 to 440 here. In the else branch they sit at -80 to 0 and -140 to -80.
            if (leftSwipe) {
                child.layout(right, top, right + child.measuredWidth, top + child.measuredHeight)
                right += child.measuredWidth
            } else {
                child.layout(left - child.measuredWidth, top, left, top + child.measuredHeight)
                left -= child.measuredWidth
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
                // Runs at every down, before any child sees the touch, so another row's menu
                // starts closing as soon as this row is touched.
                if (ios) closeOther()
                // A tap on the content of an open row only closes the menu.
                if (isOpen && isOnContent(ev.x)) return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // The move must pass the slop and be more sideways than vertical, so vertical
                // scrolls still reach the parent list.
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    // Taking over mid-gesture sends the child a cancel and routes the rest of the
                    // gesture to onTouchEvent.
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (!dragging && abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    // The finger delta is applied reversed: moving left from 200 to 180 adds 20 to
                    // scrollX, pulling the right-hand menu into view.
                    scrollTo(clamp(scrollX + (lastX - ev.x).toInt()), 0)
                }
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // Snaps at half the menu width, using integer division: with a menuWidth of
                    // 140, a scrollX of 71 opens and 70 closes.
                    if (abs(scrollX) > menuWidth / 2) smoothExpand() else smoothClose()
                } else if (isOpen) {
                    // A tap without a drag on an open row closes it; this is also how the tap
                    // intercepted on the content ends.
                    smoothClose()
                }
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    fun smoothExpand() {
        // Registers this row as the open one at once; a previously open row is only closed at the
        // next down, by closeOther.
        openView = WeakReference(this)
        scrollToTarget(if (leftSwipe) menuWidth else -menuWidth)
        // The listener hears the new state when the animation starts, not when it ends.
        setOpen(true)
    }

    fun smoothClose() {
        // Clears the shared slot only if it names this row, so closing some other row leaves the
        // open row registered.
        if (openView?.get() == this) openView = null
        scrollToTarget(0)
        setOpen(false)
    }

    private fun scrollToTarget(target: Int) {
        scroller.abortAnimation()
        // Starts from the current scrollX, so a release or a second call mid-animation continues
        // from where the view is, over 250 ms.
        scroller.startScroll(scrollX, 0, target - scrollX, 0, 250)
        postInvalidateOnAnimation()
    }

    private fun setOpen(open: Boolean) {
        if (isOpen != open) {
            isOpen = open
            smooth(open)
        }
    }

    override fun computeScroll() {
        // Each frame moves to the scroller's position and asks for another frame until the
        // animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        if (openView?.get() == this) openView = null
        scroller.abortAnimation()
        // Returns to closed at once, without animation, so a recycled row comes back shut; the
        // listener hears false if the row was open.
        scrollTo(0, 0)
        setOpen(false)
        super.onDetachedFromWindow()
    }

    private fun isOnContent(x: Float): Boolean {
        val contentRight = width - scrollX
        // Coordinates are the view's own, without scroll. In a 300-wide row opened to the left by
        // 140, the content shows at x below 160; opened to the right by 140, it shows at x above
        // 140.
        return if (leftSwipe) x < contentRight else x > -scrollX
    }

    private fun clamp(x: Int): Int =
        if (leftSwipe) x.coerceIn(0, menuWidth) else x.coerceIn(-menuWidth, 0)

    private fun closeOther() {
        val other = openView?.get()
        if (other != null && other != this) other.smoothClose()
    }

    private companion object {
        /**
         * One slot for all rows in the process, held weakly so a row dropped from the screen is
         * not kept alive by it.
         */
        var openView: WeakReference<SwipeMenuView>? = null
    }
}
