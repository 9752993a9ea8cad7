/*
 * Builds a title bar from an inflated binding: the constructor reads the styled XML attributes
 * once and applies them to the back area, centre title, right text and right icon, then recycles
 * the attribute array. The three clickable areas all report to onClick, which passes the clicked
 * view to the replaceable callback l, so a screen tells the buttons apart by the view it receives.
 * After construction, the public setters change text, colours, icons, sizes and visibility
 * straight on the binding, and helpers add a small dot or an extra view on the right. mBinding is
 * usable only after init has run initView.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.CommonToolbarBinding
import com.xc.august.smart.extension.color

/**
 * 封装自定义toolBar
 * 内部提供了返回按钮
 */
class CommonToolBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var mAttrs: AttributeSet? = attrs
    private var title: String?
    private var tvRightTitle: String?
    private lateinit var mBinding: CommonToolbarBinding
    private var mBackViewType = 2
    private var bgColorType = 0
    private var mTitleColor : Int = 0
    private var mRightTvColor = 0
    private var ivLeftSize = 36f
    private var ivRightSize = 18f
    private var tvRightSize = 14f
    private var pointView: View? = null
    private var ivRightSrc = 0//右侧图标
    private var mBackgroundColor: Int = 0   //背景颜色
    private var mTitleRightColor = 0//标题颜色
    /**
     * Starts as a no-op so a click before any listener is set does nothing; the back area, right
     * text and right icon area all invoke it.
     */
    var l: (View) -> Unit = {}

    // Screens set the listener both as the property and in the setter form.
    @JvmName("setListener")
    fun setL(listener: (View) -> Unit) {
        l = listener
    }

    /**
     * title and tvRightTitle have no initializer, so they must be assigned here before use;
     * initView then overwrites both with the XML values, which are null when the attributes are
     * absent.
     */
    init {
        mAttrs = attrs
        title = ""
        tvRightTitle = ""
        initView(mAttrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // Attaching to this RelativeLayout makes the inflated layout a child of the toolbar, so
        // every later mBinding access depends on this line running first.
        mBinding = CommonToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.rlBack.setOnClickListener(this)
        mBinding.tvRight.setOnClickListener(this)
        mBinding.rlRight.setOnClickListener(this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonToolBar)
        mBackViewType = typedArray.getInt(R.styleable.CommonToolBar_BackView_picture_type, 2)
        mBackgroundColor = typedArray.getColor(R.styleable.CommonToolBar_backgroundColor, Color.parseColor("#ffffff"))
        bgColorType = typedArray.getInt(R.styleable.CommonToolBar_backgroundColorType, 0)
        mTitleColor = typedArray.getColor(R.styleable.CommonToolBar_titleColor, context.color(R.color.custom_title_color))
        mRightTvColor = typedArray.getColor(R.styleable.CommonToolBar_rightTvColor, context.color(R.color.custom_right_text_color))
        // The default converts 20 dp to pixels with rounding, e.g. density 3 gives 20*3+0.5 =
        // 60.5, truncated to 60 px.
        ivLeftSize = typedArray.getDimension(R.styleable.CommonToolBar_leftIvSize, if(!isInEditMode) {
                    (20 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt().toFloat()
                } else {
                    36f
                })
        ivRightSize = typedArray.getDimension(R.styleable.CommonToolBar_rightIvSize, 18f)
        tvRightSize = typedArray.getDimension(R.styleable.CommonToolBar_rightTvSize, 14f)
        val isBackVisibility = typedArray.getBoolean(R.styleable.CommonToolBar_backVisibility, true)
        val isRightTvVisibility = typedArray.getBoolean(R.styleable.CommonToolBar_textVisibility, false)
        val isRightIvVisibility = typedArray.getBoolean(R.styleable.CommonToolBar_rightVisibility, false)
        // INVISIBLE rather than GONE keeps the line's space in the layout when it is switched off.
        if (typedArray.getBoolean(R.styleable.CommonToolBar_bottomLine, true)) {
            mBinding.bottomLine.visibility = View.VISIBLE
        } else {
            mBinding.bottomLine.visibility = View.INVISIBLE
        }
        mBinding.rlBack.visibility = if (isBackVisibility) View.VISIBLE else View.GONE
        mBinding.tvRight.visibility = if (isRightTvVisibility) View.VISIBLE else View.GONE
        mBinding.rlRight.visibility = if (isRightIvVisibility) View.VISIBLE else View.GONE
        ivRightSrc = typedArray.getResourceId(R.styleable.CommonToolBar_rightIvSrc, 0)
        title = typedArray.getString(R.styleable.CommonToolBar_title)
        tvRightTitle = typedArray.getString(R.styleable.CommonToolBar_rightTv)
        // 0 and 1 pick fixed icons; every other value, including the default 2, uses the black
        // back icon.
        mBinding.ivBack.setImageResource(when (mBackViewType) {
            0 -> R.mipmap.ic_launcher
            1 -> R.drawable.white_back_icon
            else -> R.drawable.black_back_icon
        })
        // Type 0 paints the configured colour on the background and all clickable areas; types 1
        // and 2 use fixed background colours plus pressed-state drawables on the back area only;
        // other values leave the layout's own backgrounds.
        when (bgColorType) {
            0 -> {
                mBinding.bg.setBackgroundColor(mBackgroundColor);
                mBinding.rlBack.setBackgroundColor(mBackgroundColor)
                mBinding.rlRight.setBackgroundColor(mBackgroundColor)
                mBinding.tvRight.setBackgroundColor(mBackgroundColor)
            }
            2 -> {
                mBinding.bg.setBackgroundColor(Color.parseColor("#ffffff"))
                mBinding.rlBack.setBackgroundResource(R.drawable.selector_custom_press)
            }
            1 -> {
                mBinding.bg.setBackgroundColor(Color.parseColor("#f2f2f2"))
                mBinding.rlBack.setBackgroundResource(R.drawable.common_press)
            }
            else -> {
            }
        }
        mBinding.tvRight.setTextColor(mRightTvColor)
        mBinding.tvRight.text = tvRightTitle
        mBinding.tvTitle.text = title
        mBinding.tvTitle.setTextColor(mTitleColor)
        // The size is recomputed with the same formula as the default so the back icon's layout
        // params are only rewritten when the XML gave a different size.
        if (!isInEditMode && ivLeftSize != (20 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt().toFloat()) {
            val layoutParam = mBinding.ivBack.layoutParams
            layoutParam.height = ivLeftSize.toInt()
            layoutParam.width = ivLeftSize.toInt()
            mBinding.ivBack.layoutParams = layoutParam
        }
        // A value of 18 is treated as unset and leaves the icon's layout params as inflated.
        if (ivRightSize != 18f) {
            val layoutParam = mBinding.ivRight.layoutParams
            layoutParam.height = ivRightSize.toInt()
            layoutParam.width = ivRightSize.toInt()
            mBinding.ivRight.layoutParams = layoutParam
        }
        if (tvRightSize != -1f) {
            // getDimension already returns pixels when the attribute is present, so PX units avoid
            // scaling twice; without it, the 14 default goes through the textSize setter, which
            // treats it as sp.
            if (typedArray.hasValue(R.styleable.CommonToolBar_rightTvSize)) {
                mBinding.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRightSize)
            } else {
                mBinding.tvRight.textSize = tvRightSize
            }
        }
        // A configured icon forces the right area visible even when rightVisibility is false,
        // since this runs after the visibility step.
        if (ivRightSrc != 0) {
            mBinding.rlRight.visibility = View.VISIBLE
            mBinding.ivRight.setImageResource(ivRightSrc)
        }
        // Must stay last: hasValue above still reads from the array, which may not be used once
        // recycled.
        typedArray.recycle()
    }

    override fun onClick(v: View?) {
        // Android passes the clicked view here, so the non-null assertion holds for clicks from
        // the three registered views.
        l(v!!)
    }

    /**
     * 设置右侧文字
     */
    fun setRightTvTitle(title: String) {
        mBinding.tvRight.text = title
        // An empty string hides the right text instead of leaving an empty clickable area.
        if(title.isEmpty()){
            mBinding.tvRight.visibility = View.GONE
        } else {
            mBinding.tvRight.visibility = View.VISIBLE
        }
    }

    /**
     * 中间文字
     */
    fun setCenterTitle(title: String?) {
        mBinding.tvTitle.text = title
    }

    fun setCenterTitleColor(res: Int) {
        mBinding.tvTitle.setTextColor(res)
    }

    /**
     * 左侧图片
     */
    fun setleftImagView(res: Int) {
            mBinding.ivBack.setImageResource(res)
    }

    /**
     * 设置是否显示控件
     */
    fun setViewVisibility(left: Boolean = true, text: Boolean = true, right: Boolean = true) {
        mBinding.rlBack.visibility = if (left) View.VISIBLE else View.GONE
        mBinding.tvRight.visibility = if (text) View.VISIBLE else View.GONE
        mBinding.rlRight.visibility = if (right) View.VISIBLE else View.GONE
    }

    /**
     * 右侧图片
     */
    fun setRightImagView(res: Int) {
        mBinding.rlRight.visibility = View.VISIBLE
        mBinding.ivRight.setImageResource(res)
    }

    /**
     * 设置左侧图片尺寸
     */
    fun setLeftImageViewSize(px: Int) {
        // The cast assumes the back icon sits directly in a RelativeLayout in the inflated layout.
        val layoutParams = mBinding.ivBack.layoutParams as RelativeLayout.LayoutParams
        val size = px.toFloat()
        // The argument is scaled by density like a dp value, e.g. 24 at density 2 gives 24*2+0.5 =
        // 48.5, truncated to 48 px.
        layoutParams.width = (MyApp.app.resources.displayMetrics.density * size + 0.5f).toInt()
        layoutParams.height = (size * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        mBinding.ivBack.layoutParams = layoutParams
    }

    fun addRightPoint() {
        pointView = View(context)
        pointView!!.setBackgroundResource(R.drawable.shape_equipment_top_circle_point)
        // 4 dp rounded to pixels, e.g. 12 px at density 3; the margins below use the same
        // rounding.
        val pointSize = (4 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        val layoutParams = RelativeLayout.LayoutParams(pointSize, pointSize)
        layoutParams.addRule(21)
        layoutParams.rightMargin = (9 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        layoutParams.topMargin = (17 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        mBinding.rlRight.addView(pointView, layoutParams)
    }

    fun removeRightPoint() {
        // Only the view from the latest addRightPoint is tracked, so this removes that one.
        if (pointView != null) mBinding.rlRight.removeView(pointView)
    }

    fun getRightView(): View {
        return mBinding.rlRight
    }

    fun addRightView(view: View) {
        // The tag marks the single extra view so a second call replaces the earlier one instead of
        // stacking them.
        val childAt = mBinding.right.findViewWithTag<View>("addRightView")
        if (childAt != null) mBinding.right.removeView(childAt)
        view.tag = "addRightView"
        // Index 1 puts the view after the container's first child, so the container must already
        // hold at least one child or addView throws.
        mBinding.right.addView(view, 1)
    }
}
