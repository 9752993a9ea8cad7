/*
 * Shows a full-screen, swipeable preview of a list of images. It opens at a given index, offers a
 * share action for the visible page and a save button on each page. initData wires the toolbar
 * click lambda, then installs the inner ImagePreviewAdapter on the pager. The adapter inflates one
 * page per ImageBean and loads its path with Glide into a zoomable PhotoView.
 */
package com.xc.august.smart.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.xc.august.smart.R
import com.xc.august.smart.databinding.DialogImageScreenBinding
import com.xc.august.smart.entries.ImageBean
import com.xc.august.smart.extension.share
import com.xc.august.smart.extension.saveImage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * position is only the starting page; once initData runs, the pager's currentItem decides which
 * image the share action uses.
 */
class ScreenImageDialog(val media: MutableList<ImageBean>, var position: Int) :
    BaseDialog<DialogImageScreenBinding>() {

    private var imagePreviewAdapter: ImagePreviewAdapter? = null

    /**
     * Both width and height fill the parent so the preview covers the whole screen.
     */
    override fun initWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initData() {
        mBinding.toolbar.setL {
            when (it.id) {
                R.id.rl_back -> {
                    dismissAllowingStateLoss()
                }
                R.id.rl_right -> {
                    // Reads the page at click time rather than the constructor position, so
                    // sharing follows the user's swipes.
                    val currentItem=mBinding.imageScreenPager.currentItem
                    val path = media[currentItem].path
                    path.share(requireContext(), "image/*"){
                        requireActivity().startActivity(it)
                    }
                }
            }
        }
        // The adapter is installed before currentItem is set, because the pager needs a non-empty
        // adapter before it can move to position.
        imagePreviewAdapter = ImagePreviewAdapter(requireActivity(), media);
        mBinding.imageScreenPager.adapter = imagePreviewAdapter
        mBinding.imageScreenPager.currentItem=position
    }

    inner class ImagePreviewAdapter(private val context: Context, private val media: MutableList<ImageBean>) :
        PagerAdapter() {
        override fun getCount() = media.size

        /**
         * Each page's save listener captures that page's position. The inflated view is both added
         * to the container and returned as the key, which isViewFromObject compares by identity
         * and destroyItem removes.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_screen_image, container, false)
            val imageView = itemView.findViewById<PhotoView>(R.id.pv)
            val saveImage = itemView.findViewById<ImageView>(R.id.save_image)
            saveImage.setOnClickListener {
                val file = File(media[position].path)
                // saveImage runs on Dispatchers.IO inside the dialog's lifecycleScope, with
                // context as its receiver.
                lifecycleScope.launch(Dispatchers.IO) {
                    with(context) { file.saveImage() }
                }
            }
            val item = media[position]
            Glide.with(context).load(item.path).into(imageView)
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }
    }
}
