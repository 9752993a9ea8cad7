package com.xc.august.smart.widge

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.xc.august.smart.R
import com.xc.august.smart.entries.ImageBean
import com.xc.august.smart.mvvm.adapter.AddImageAdapter

/**
 * A grid of picked images ending in an add tile, up to nine images. The add tile asks the owner
 * (setAdd) for as many images as may still be added; each image has a delete mark.
 */
class AddImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val imageAdapter = AddImageAdapter(mutableListOf<MultiItemEntity>(ImageBean("", ImageBean.ADD, "")))
    private var add: (Int) -> Unit = {}

    init {
        layoutManager = GridLayoutManager(context, 3)
        imageAdapter.bindToRecyclerView(this)
        imageAdapter.setOnItemClickListener { _, _, position ->
            if (imageAdapter.data[position].itemType == ImageBean.ADD) add(MAX_IMAGES - images().size)
        }
        imageAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.square_delete) {
                imageAdapter.data.removeAt(position)
                imageAdapter.notifyDataSetChanged()
            }
        }
    }

    /** The owner's picker, told how many images may still be added. */
    fun setAdd(add: (Int) -> Unit) {
        this.add = add
    }

    fun addData(images: MutableList<ImageBean>) {
        imageAdapter.addNotify(images)
    }

    fun getImagePath(): MutableList<String> = images().map { it.path }.toMutableList()

    private fun images() = imageAdapter.data.filter { it.itemType != ImageBean.ADD }.map { it as ImageBean }

    private companion object {
        const val MAX_IMAGES = 9
    }
}
