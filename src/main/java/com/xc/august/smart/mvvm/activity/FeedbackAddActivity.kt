/*
 * Runs the form for adding one feedback entry: the text, the images and the context the entry
 * belongs to. The launching intent supplies title, did and sdid, which are copied into the view
 * model. The confirm button passes the typed text and the image paths from the image grid to
 * addFeedback. Images chosen in Matisse come back through onActivityResult and are added to that
 * same grid, so getImagePath returns them on the next submit.
 */
package com.xc.august.smart.mvvm.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.xc.august.smart.databinding.ActivityFeedbackAddBinding
import com.xc.august.smart.entries.ImageBean
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.FeedbackAddViewModel
import com.xc.august.smart.utils.InputFilterUtils
import com.xc.august.smart.utils.MatisseUtils
import com.zhihu.matisse.Matisse

class FeedbackAddActivity : MiddleActivity<ActivityFeedbackAddBinding, FeedbackAddViewModel>() {

    override fun initData() {
        mBinding.toolbar.setL { finish() }
        // The count the image widget passes to this callback becomes Matisse's maxSelectable limit
        // for this pick.
        mBinding.feedbackAddImage.setAdd { number -> MatisseUtils.create(this, maxSelectable = number) }
        // Missing extras become empty strings, so the view model fields never hold null.
        mViewModel.title = intent.getStringExtra("title") ?: ""
        mViewModel.deviceId = intent.getStringExtra("did") ?: ""
        mViewModel.sdid = intent.getStringExtra("sdid") ?: ""
        mBinding.feedbackSure.setOnClickListener {
            mViewModel.addFeedback(mBinding.feedbackContent.text.toString(), mBinding.feedbackAddImage.getImagePath())
        }
        mBinding.feedbackContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length against 400. For example, 25 characters
                // show "25/400", and a null Editable shows "0/400". This line only displays the
                // figure and does not enforce it.
                mBinding.feedbackTextNum.text = """${s?.length ?: 0}/400"""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Assigning the array replaces any filters already on the field with the single filter
        // from InputFilterUtils.
        mBinding.feedbackContent.filters = arrayOf<InputFilter>(InputFilterUtils.getTextFilter())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for requestCodeImage is handled. Cancelled picks and other request
        // codes fall through with no effect.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                requestCodeImage -> {
                    val list = Matisse.obtainPathResult(data)
                    val imageList: MutableList<ImageBean> = ArrayList()
                    // Each returned path becomes one ImageBean, with an empty first argument and 2
                    // as the second, in the order Matisse returned them.
                    list.forEach { imageList.add(ImageBean("", 2, it)) }
                    mBinding.feedbackAddImage.addData(imageList)
                }
            }
        }
    }

    override fun reload() {

    }

    override fun initObserve() {

    }

    companion object {

        private const val requestCodeImage = 1227
    }

}
