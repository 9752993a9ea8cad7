/*
 * Turns touches on a grid of equal cells into cell indices and reports the rectangle of cells
 * between the cell touched first and the cell under the finger. initRect must run before touches
 * so the cell size and column count are set. ACTION_DOWN reports the starting cell through down.
 * Each move into a new cell rebuilds the rectangle in calPosList and passes it to move. ACTION_UP
 * gives up the last rectangle, then the state is reset.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.extension.screenWidth
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MotionRecycleView @JvmOverloads constructor(context: Context,attributeSet: AttributeSet? = null,defStyle:Int = 0) :
    RecyclerView(context, attributeSet, defStyle) {


    var mRow = 0
    var mColumn = 0
    var columnWidth = 0
    var rowHeight = 0

    var lastPos = -1

    fun initRect(column: Int, row: Int, height: Int) {
        mColumn = column
        mRow = row
        // Screen width minus rounded 1dp gaps, split per column, plus 1dp; width 1080, density 3,
        // 4 columns gives (1080-9)/4+3 = 270.
        columnWidth = (context.screenWidth()
                -
                (((column - 1) * MyApp.app.resources.displayMetrics.density) + 0.5f).toInt())/column +
                (1 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        // Same split as the width, applied to the given height and row count.
        rowHeight = (height - (((row - 1) * MyApp.app.resources.displayMetrics.density) + 0.5f).toInt()) / row +
                (1 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
        Log.e("msg","$columnWidth  -----   ${rowHeight}")
    }

    var touch:(Int)->Unit = {}
    var down:(Int)->Unit = {}
    var move:(List<Int>,List<Int>?)->Unit = {list, list2 ->

    }
    var up:(List<Int>,List<Int>?)->Unit = {list, list2 ->

    }
    var downPos = -1
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cell index is row times mColumn plus column; with 270 by 200 cells and 4
                // columns, a touch at (600, 450) is cell 2*4+2 = 10.
                val pair = Pair((e.x / columnWidth).toInt(),(abs(e.y) / rowHeight).toInt())
                val pos = pair.second * mColumn + pair.first
                lastPos = pos
                downPos = pos
                down(lastPos)
            }
            MotionEvent.ACTION_MOVE -> {
                val pair = Pair((e.x / columnWidth).toInt(),(abs(e.y) / rowHeight).toInt())
                val pos = pair.second * mColumn + pair.first
                Log.e("msg","row = ${pair.second} column =  ${pair.first} mColumn =  ${this.mColumn} pos =  ${pair.second * mColumn + pair.first}")
                // The rectangle is only rebuilt when the finger enters a different cell.
                if (pos != lastPos) {
                    calPosList(pos,move)
                    lastPos = pos
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A cancel clears the state without calling up.
                if (e.action == MotionEvent.ACTION_UP) up(lastPositions.toList(), null)
                lastPos = -1
                downPos = -1
                lastPositions.clear()
            }
        }
        return super.onTouchEvent(e)
    }

    /**
     * Holds the rectangle from the last calPosList call, which the next call compares against.
     */
    var lastPositions:MutableList<Int> = mutableListOf()

    private fun calPosList(curPos :Int, block: (List<Int>,List<Int>?) -> Unit) {
        val positions = mutableListOf<Int>()
        val minPos = min(curPos,downPos)
        val maxPos = max(curPos,downPos)

        val x = abs(maxPos - minPos)

        val rx = maxPos % mColumn
        val rn = minPos % mColumn
        // Case where the larger index's column is not left of the smaller's; with 4 columns, cells
        // 1 and 10 give x=9, rows 0..2 and columns 0..1, so 1,2,5,6,9,10.
        if (rx >= rn) {
            val column = x / mColumn
            val row = x % mColumn
            for (i in 0..column) {
                for (j in 0..row) {
                    val pos = minPos + i * mColumn + j
                    positions.add(pos)
                }
            }
        } else {
            // Case where the larger index lies left of the smaller; cells 2 and 9 walk leftward,
            // giving 2,1,6,5,10,9.
            val column = x / mColumn + 1
            val row = rn - rx
            for (i in 0..column) {
                for (j in 0..row) {
                    val pos = minPos + i * mColumn - j
                    positions.add(pos)
                }
            }
        }
        // A grown rectangle passes null; otherwise the second list holds the cells dropped since
        // the last call.
        if (positions.size > lastPositions.size) {
            block(positions,null)
        } else {
            lastPositions.removeAll(positions)
            block(positions,lastPositions)
        }

        lastPositions = positions
        Log.e("msg","positions  ${positions}")
    }
}
