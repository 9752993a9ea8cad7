/*
 * Renders a grid of Boolean cells: true cells get a translucent fill and false cells are
 * transparent. A drag-style selection starts with saveFirstPosition, which flips the touched cell
 * and stores its new value in firstState. addPositions then copies that value into more cells, and
 * removePositions writes its opposite. These methods edit mData and recolor only views that are
 * bound at the moment; convert repaints other cells when they are rebound.
 */
package com.xc.august.smart.mvvm.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.mvvm.factory.BaseHolder

class MotionAdapter(layoutResId: Int, data: MutableList<Boolean>, var row: Int = 3, val height: Int) :
    BaseQuickAdapter<Boolean, BaseHolder>(layoutResId, data) {

    /**
     * Set by the last saveFirstPosition call and read by addPositions and removePositions, so that
     * call must come first.
     */
    var firstState: Boolean = false
    val bg = Color.parseColor("#54F11616")

    override fun convert(helper: BaseHolder, item: Boolean) {
        val v = helper.getView<View>(R.id.motion_square)
        if (item) {
            v.setBackgroundColor(bg)
        } else {
            v.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun createBaseViewHolder(view: View): BaseHolder {
        // 每行之间留 1dp 的间隔，剩余高度按行数平分
        val px =
            ((row - 1) * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        // Example: row 3, density 2 and height 600 give px = (4 + 0.5).toInt() = 4, so each row is
        // (600 - 4) / 3 = 198 px.
        val rvH = (height - px) / row
        view.layoutParams.height = rvH
        return super.createBaseViewHolder(view)
    }

    fun addPositions(position: Int) {
        if (mData[position] == firstState) return // 点击的行数和第一位置选中的状态一样就不修改了
        mData[position] = firstState
        val view = getViewByPosition(position, R.id.motion_square)
        if (firstState) { // 第一次点击后是true的标记正行
            view?.setBackgroundColor(bg)
        } else { // 取消标记
            view?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun removePositions(position: Int) {
        val firstState = mData[position]
        mData[position] = !this.firstState
        val view = getViewByPosition(position, R.id.motion_square)
        if (!this.firstState) { // 第一次点击后是true的标记正行
            view?.setBackgroundColor(bg)
        } else { // 取消标记
            view?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Returns null while the adapter is not attached to a RecyclerView; callers then only change
     * mData.
     */
    override fun getViewByPosition(position: Int, viewId: Int): View? {
        return if (recyclerView != null) {
            super.getViewByPosition(position, viewId)
        } else {
            null
        }
    }

    fun saveFirstPosition(position: Int) {
        val firstState = mData[position]
        // 记录当前点击的行选中状态
        this.firstState = !firstState
        mData[position] = !firstState
        val view = getViewByPosition(position, R.id.motion_square)
        if (!firstState) { // 第一次点击后是true的标记正行
            view?.setBackgroundColor(bg)
        } else { // 取消标记
            view?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

}
