/*
 * Builds a popup offering the first two items of data as tappable entries, each with an icon and a
 * title, and reports which entry was tapped. Construction inflates the layout and binds both
 * entries right away, while show creates an inner popup window around that view on its first call
 * and reuses it afterward. Tapping an entry passes the tapped view's id to listener and then
 * dismisses. Tapping the surrounding root only dismisses.
 */
package com.xc.august.smart.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.xc.august.smart.R
import com.xc.august.smart.entries.BottomNavigation
import com.xc.august.smart.extension.screenHeight

class TwoItemWhitePop(
    val context: Context,
    val data: List<BottomNavigation>,
) : PopupWindow(context),View.OnClickListener {
    /**
     * Created by the first show call and kept for later ones; until then it is null, so a tap can
     * only reach dismiss through it after show has run.
     */
    private var popupWindow: PopupWindow? = null
    private lateinit var mView: View
    private lateinit var oneImg: ImageView
    private lateinit var oneText: TextView
    private lateinit var twoImg: ImageView
    private lateinit var twoText: TextView
    /**
     * Receives the id of the tapped entry view, R.id.one or R.id.two, not an index into data.
     */
    var listener: (Int) -> Unit = {}

    init {
        setView(context)
    }

    private fun setView(context: Context) {
        mView = LayoutInflater.from(context).inflate(R.layout.pop_two_item_white, null)
        oneImg = mView.findViewById(R.id.pop_two_one_img)
        // data must hold at least two items, or construction throws here or at the second entry.
        oneImg.setImageResource(data[0].resId)
        oneText = mView.findViewById(R.id.pop_two_one_text)
        oneText.text = data[0].title
        twoImg = mView.findViewById(R.id.pop_two_two_img)
        twoImg.setImageResource(data[1].resId)
        twoText = mView.findViewById(R.id.pop_two_two_text)
        twoText.text = data[1].title
        mView.findViewById<View>(R.id.one).setOnClickListener(this)
        mView.findViewById<View>(R.id.two).setOnClickListener(this)
        mView.findViewById<View>(R.id.two_pop_root).setOnClickListener { popupWindow?.dismiss() }
    }

    override fun onClick(v: View) {
        // The listener runs before the popup closes.
        listener.invoke(v.id)
        popupWindow?.dismiss()
    }

    fun show(view:View){
        val location = IntArray(2)
        view.getLocationOnScreen(location)//获取在整个屏幕内的绝对坐标
        if (popupWindow == null) {
            // The height fills the space from the anchor's bottom edge to the screen bottom. For
            // example, a screen height of 2000, an anchor top at 300 and an anchor height of 100
            // give 1600. The height is computed only when the window is first created, so later
            // calls with another anchor keep it.
            popupWindow = PopupWindow(
                mView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.screenHeight()  - location[1] - view.measuredHeight
            )
        }
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        popupWindow!!.update()
        mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupWindow!!.showAsDropDown(view)
    }
}
