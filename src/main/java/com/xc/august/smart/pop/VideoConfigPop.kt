/*
 * Shows a list of video configuration choices in a popup beside an anchor view and reports the
 * code of the chosen entry through l. Construction only inflates the layout and finds the list.
 * The first show call creates the inner popup window and attaches the adapter, and later calls
 * reuse both. show places the popup either directly below the anchor or centered above it. Tapping
 * the entry that is already checked does nothing, while tapping another sends its code and
 * dismisses.
 */
package com.xc.august.smart.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.entries.uniform.VideoConfig
import com.xc.august.smart.extension.color
import com.xc.august.smart.mvvm.adapter.VideoConfigAdapter
import com.xc.august.smart.widge.DividerDecoration

class VideoConfigPop(
    val context: Context,
    val data: List<VideoConfig>
):PopupWindow(context) {
    private var popupWindow: PopupWindow? = null
    private lateinit var mView: View

    private lateinit var rv: RecyclerView

    /**
     * Starts as a no-op, so a choice made before a listener is set is dropped.
     */
    var l: (Int) -> Unit = {}

    // Screens set it both as the property and in the setter form.
    @JvmName("setLListener")
    fun setL(listener: (Int) -> Unit) {
        l = listener
    }

    init {
        setView(context)
    }

    private fun setView(context: Context) {
        mView = LayoutInflater.from(context).inflate(R.layout.pop_video_config, null)
        rv = mView.findViewById(R.id.rv_video_config)

    }


    //显示pop
    fun show(view: View,full:Boolean = false) {

        if (popupWindow == null) {
            // The width is 110dp rounded to pixels. For example, density 3 gives 330.5, which
            // truncates to 330.
            popupWindow = PopupWindow(
                mView,
                (110*MyApp.app.resources.displayMetrics.density+0.5f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT

            )
            // Runs only on first creation, so the decoration and adapter are attached once.
            setAdapter()
        }
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        popupWindow!!.update()
        // The view is measured here so its measured size can feed the offsets below.
        mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        view.getLocationOnScreen(location);
        Log.e("msg","${-(mView.measuredWidth - location[0]) / 2}     ${view.measuredHeight}")
        if (full){
            // With full set, the popup drops straight below the anchor with no offset.
            popupWindow!!.showAsDropDown(view,0,0, Gravity.TOP)
        }else{
            // The x offset centers the popup on the anchor. For example, a popup 330 wide over an
            // anchor 130 wide shifts by -100. The y offset moves it up by the anchor's height plus
            // its own, which places it above the anchor.
            popupWindow!!.showAsDropDown(view,-(mView.measuredWidth - view.measuredWidth) / 2,-(view.measuredHeight+mView.measuredHeight),Gravity.START)
        }

    }

    private fun setAdapter() {
        val adapter = VideoConfigAdapter(R.layout.item_video_config,data)
        rv.layoutManager = LinearLayoutManager(context)
        // Both 12dp arguments use the same dp-to-pixel rounding as the width.
        rv.addItemDecoration(DividerDecoration(0,(12*MyApp.app.resources.displayMetrics.density+0.5f).toInt(),(12*MyApp.app.resources.displayMetrics.density+0.5f).toInt(),context.color(R.color.background_white),false))
        rv.adapter = adapter

        adapter.setOnItemClickListener { adapter1, view, position ->
            val config = adapter.getItem(position)!!
            // Choosing the current configuration neither calls l nor closes the popup.
            if (config.checked){
                return@setOnItemClickListener
            }
            // Passes the item's code, not its position in the list.
            l.invoke(config.code)
            popupWindow?.dismiss()
        }
    }
}
