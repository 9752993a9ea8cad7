/*
 * Shows a small two-entry menu next to an anchor view and reports which entry was tapped. The
 * entries are filled from the first two BottomNavigation items. The constructor sets both rows'
 * icon and title and registers this class as the click handler of the rows with ids one and two.
 * show creates the inner PopupWindow once and then places it at the anchor's end edge. onClick
 * passes the clicked view's id to listener and closes the menu.
 */
package com.xc.august.smart.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.entries.BottomNavigation
import com.xc.august.smart.extension.dimens

/**
 * 首页监控菜单
 */
class TwoItemBlackPop(val context: Context, val data: MutableList<BottomNavigation>) :
    PopupWindow(context), View.OnClickListener {
    private lateinit var mView: View
    private var popupWindow: PopupWindow? = null
    var listener: (Int) -> Unit = {}
    private lateinit var oneImg: ImageView
    private lateinit var oneText: TextView
    private lateinit var twoImg: ImageView
    private lateinit var twoText: TextView

    init {
        setView(context)
    }

    private fun setView(context: Context) {
        mView = LayoutInflater.from(context).inflate(R.layout.pop_two_item_black, null)
        oneImg = mView.findViewById(R.id.pop_two_one_img)
        // data must hold at least two items, because indexes 0 and 1 are read here; a shorter list
        // throws during construction.
        oneImg.setImageResource(data[0].resId)
        oneText = mView.findViewById(R.id.pop_two_one_text)
        oneText.text = data[0].title

        twoImg = mView.findViewById(R.id.pop_two_two_img)
        twoImg.setImageResource(data[1].resId)
        twoText = mView.findViewById(R.id.pop_two_two_text)
        twoText.text = data[1].title
        mView.findViewById<View>(R.id.one).setOnClickListener(this)
        mView.findViewById<View>(R.id.two).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The value passed to listener is the view id, either R.id.one or R.id.two, not a position
        // in data.
        listener(v.id)
        popupWindow?.dismiss()
    }

    fun show(view: View) {
        if (popupWindow == null) {
            // The width is 140 dp converted to pixels with rounding; for example, at density 2.0
            // it is (280 + 0.5).toInt() = 280 px.
            popupWindow = PopupWindow(
                mView,
                (140 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        popupWindow!!.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = true
            update()
        }

        mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // The menu is aligned to the anchor's end edge. It is offset horizontally by minus
        // margin_12 and raised by 10 dp, which is 20 px at density 2.0.
        popupWindow!!.showAsDropDown(
            view,
            -context.dimens(R.dimen.margin_12),
            -(10 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt(),
            Gravity.END
        )
    }
}
