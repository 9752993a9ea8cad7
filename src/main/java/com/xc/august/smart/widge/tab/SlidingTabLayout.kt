/*
 * setViewPager builds one tab view per title and registers pageListener, and from then on the
 * pager drives the state. onPageScrolled stores the page and its swipe fraction in currentTab and
 * currentOffset; scrollToCurrentTab reads them to keep that tab centred, and onDraw reads them to
 * slide the indicator toward the next tab, while onPageSelected recolours the titles. A tap on a
 * tab only sets the pager's item and leaves the rest to the listener, whereas setCurrentTabIndex
 * also sets the state itself.
 */
package com.xc.august.smart.widge.tab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import androidx.core.content.ContextCompat
import com.xc.august.smart.R
import com.xc.august.smart.databinding.LayoutTabBinding

/**
 * A row of titled tabs that follows a ViewPager: the current page's title is highlighted with an
 * indicator under it that slides as the pages are swiped, and a tap on a tab turns the pager to
 * that page.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {

    private val tabsContainer = LinearLayout(context)
    private val tabs = ArrayList<LayoutTabBinding>()
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorRect = RectF()
    private var viewPager: ViewPager? = null
    /**
     * The page index and the fraction of the swipe toward the next page, from the last
     * onPageScrolled.
     */
    private var currentTab = 0
    private var currentOffset = 0f

    private val indicatorHeight: Float
    private val indicatorWidth: Float
    private val indicatorCornerRadius: Float
    private val indicatorMarginBottom: Float
    private val underlineHeight: Float
    private val textSelectColor: Int
    private val textUnselectColor: Int
    private val textSize: Float
    private val textBold: Boolean
    private val tabPadding: Int
    private val tabSpaceEqual: Boolean

    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            currentTab = position
            currentOffset = positionOffset
            scrollToCurrentTab()
            invalidate()
        }

        override fun onPageSelected(position: Int) {
            updateTabSelection(position)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout)
        indicatorPaint.color =
            a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, ContextCompat.getColor(context, R.color.uniform_bg_blue_color))
        indicatorHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, 2 * density)
        // -1 means unset: the indicator then spans the whole tab.
        indicatorWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, -1f)
        indicatorCornerRadius = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, 0f)
        indicatorMarginBottom = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom, 0f)
        underlinePaint.color = a.getColor(R.styleable.SlidingTabLayout_tl_underline_color, 0)
        // With the default 0 no underline is drawn.
        underlineHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_underline_height, 0f)
        textSelectColor = a.getColor(
            R.styleable.SlidingTabLayout_tl_textSelectColor, ContextCompat.getColor(context, R.color.uniform_text_blue_color)
        )
        textUnselectColor = a.getColor(
            R.styleable.SlidingTabLayout_tl_textUnselectColor, ContextCompat.getColor(context, R.color.uniform_text_black_color)
        )
        textSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize, 14 * resources.displayMetrics.scaledDensity)
        // The selected title is bold when tl_textBold is set.
        textBold = a.getBoolean(R.styleable.SlidingTabLayout_tl_textBold, false)
        tabPadding = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, (20 * density).toInt())
        tabSpaceEqual = a.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false)
        a.recycle()
        // Filling the viewport stretches the container when the tabs are narrower than the view,
        // which lets equally weighted tabs share its whole width.
        isFillViewport = true
        // HorizontalScrollView is a ViewGroup and would otherwise skip onDraw, where the underline
        // and indicator are drawn.
        setWillNotDraw(false)
        isHorizontalScrollBarEnabled = false
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(viewPager: ViewPager, titles: Array<String>) {
        // A previous pager is detached so it no longer moves this layout.
        this.viewPager?.removeOnPageChangeListener(pageListener)
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(pageListener)
        tabsContainer.removeAllViews()
        tabs.clear()
        val inflater = LayoutInflater.from(context)
        titles.forEachIndexed { index, title ->
            val tab = LayoutTabBinding.inflate(inflater, tabsContainer, false)
            tab.tvTabTitle.text = title
            tab.tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            // Reads this.viewPager at click time, so taps follow the pager that was set last.
            tab.root.setOnClickListener { this.viewPager?.currentItem = index }
            // Equal spacing gives each tab zero width and weight 1; otherwise a tab wraps its
            // title plus tabPadding on each side.
            val params = if (tabSpaceEqual) {
                LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            } else {
                tab.root.setPadding(tabPadding, 0, tabPadding, 0)
                LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            }
            tab.root.gravity = Gravity.CENTER
            tabsContainer.addView(tab.root, params)
            tabs.add(tab)
        }
        // Clamped to the last tab: a pager on page 5 with 3 titles starts at tab 2, and no titles
        // give 0.
        currentTab = viewPager.currentItem.coerceAtMost((titles.size - 1).coerceAtLeast(0))
        currentOffset = 0f
        updateTabSelection(currentTab)
    }

    fun setCurrentTabIndex(index: Int) {
        currentTab = index
        // The indicator is placed on the tab directly, with no swipe fraction.
        currentOffset = 0f
        viewPager?.currentItem = index
        updateTabSelection(index)
    }

    private fun updateTabSelection(position: Int) {
        tabs.forEachIndexed { index, tab ->
            val selected = index == position
            tab.tvTabTitle.setTextColor(if (selected) textSelectColor else textUnselectColor)
            tab.tvTabTitle.typeface = if (textBold && selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        invalidate()
    }

    private fun scrollToCurrentTab() {
        val tab = tabsContainer.getChildAt(currentTab) ?: return
        // The swipe fraction shifts the target by that share of the tab's width, and subtracting
        // half the free width centres the tab: a view 400 wide with a tab at 300 that is 100 wide
        // and offset 0 scrolls to 300 - 150 = 150.
        val offset = (currentOffset * tab.width).toInt()
        smoothScrollTo(tab.left + offset - (width - tab.width) / 2, 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (underlineHeight > 0) {
            // The underline spans at least the container's width, so it also covers tabs scrolled
            // out of view.
            canvas.drawRect(
                0f, height - underlineHeight, tabsContainer.width.toFloat().coerceAtLeast(width.toFloat()),
                height.toFloat(), underlinePaint
            )
        }
        val tab = tabsContainer.getChildAt(currentTab) ?: return
        var left = tab.left.toFloat()
        var right = tab.right.toFloat()
        val next = tabsContainer.getChildAt(currentTab + 1)
        // Both edges are moved toward the next tab: a tab at 0..100, the next at 100..250 and
        // offset 0.5 give 50..175.
        if (next != null && currentOffset > 0f) {
            left += (next.left - tab.left) * currentOffset
            right += (next.right - tab.right) * currentOffset
        }
        // A fixed indicator width is centred on the moved span.
        if (indicatorWidth > 0) {
            val center = (left + right) / 2
            left = center - indicatorWidth / 2
            right = center + indicatorWidth / 2
        }
        // The margin lifts the indicator off the bottom edge.
        val bottom = height - indicatorMarginBottom
        indicatorRect.set(left, bottom - indicatorHeight, right, bottom)
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint)
    }
}
