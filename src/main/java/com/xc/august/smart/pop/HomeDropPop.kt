/*
 * Shows a full-width drop-down list of places over an anchor view and reports the user's choice
 * through the listener and manager callbacks. The constructor only inflates the layout and finds
 * the list and the management row. On first use, show builds an inner popup around that layout and
 * wires the adapter, then positions it. The class extends PopupWindow, but it displays and
 * dismisses only its own inner popupWindow, so callers interact with it through show and the two
 * callback fields.
 */
package com.xc.august.smart.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.adapter.TopPlaceAdapter
import common.place.PlaceInfo

/**
 * 首页顶部切换房屋下拉列表
 */
class HomeDropPop(
    val context: Context,
    private val data: MutableList<PlaceInfo>,
    private val checkedId: String
) :
    PopupWindow(context) {
    private lateinit var mRootView: LinearLayout
    private lateinit var mRcy: RecyclerView
    private var popupWindow: PopupWindow? = null
    private var lastPos = 0
    /**
     * Receives the tapped place, but only when its placeId differs from the adapter's checkedId;
     * re-tapping the current place just closes the list.
     */
    var listener: (PlaceInfo) -> Unit = {}
    var manager: () -> Unit = {}
    var mAdapter: TopPlaceAdapter? = null
    private lateinit var homeManger: LinearLayout

    init {
        setView(context)
    }

    private fun setView(context: Context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.pop_home_drop, null) as LinearLayout
        mRcy = mRootView.findViewById(R.id.top_place_rcy)
        homeManger = mRootView.findViewById(R.id.home_manger)

    }

    fun show(view: View, home: Boolean = true) {
        if (popupWindow == null) {
            popupWindow = PopupWindow(
                mRootView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }

        // The adapter, the click handler and the management-row visibility are set only on the
        // first show. On later calls the home argument cannot change whether the row is visible.
        if (mAdapter == null) {
            mAdapter = TopPlaceAdapter(R.layout.item_top_place,data,checkedId)
            mRcy.layoutManager = LinearLayoutManager(context)
            mRcy.adapter = mAdapter
            mAdapter?.setOnItemClickListener { adapter, view, i ->
                val item = mAdapter?.getItem(i)!!
                val placeId = item.placeId
                // only notify when a different place is picked
                if (placeId != mAdapter?.checkedId) {
                    listener(item)
                }
                popupWindow?.dismiss()
            }
            if (home) {
                homeManger.visibility = View.VISIBLE
            }
        }
        popupWindow!!.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = true
            update()
        }
        mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // The negative y offset equal to the anchor's measured height lifts the list so it starts
        // at the anchor's top edge rather than below it.
        popupWindow!!.showAsDropDown(view, 0, -view.measuredHeight, Gravity.TOP)
        // This listener is reassigned on every show; it runs manager and then closes the list.
        homeManger.setOnClickListener {
            manager()
            popupWindow?.dismiss()
        }
    }


}
