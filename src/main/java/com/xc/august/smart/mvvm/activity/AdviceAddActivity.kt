/*
 * Collects a feedback text and up to a set number of images, then hands both to the view model on
 * submit. The image list asks for a picker through setAdd, and MatisseUtils opens it with the
 * given limit. Chosen paths come back through onActivityResult and are added to the list. A text
 * filter limits the input, and a watcher keeps the "n/400" counter current.
 */
package com.xc.august.smart.mvvm.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.xc.august.smart.databinding.ActivityAdviceAddBinding
import com.xc.august.smart.entries.ImageBean
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.AdviceAddAViewModel
import com.xc.august.smart.utils.InputFilterUtils
import com.xc.august.smart.utils.MatisseUtils
import com.zhihu.matisse.Matisse

class AdviceAddActivity : MiddleActivity<ActivityAdviceAddBinding, AdviceAddAViewModel>() {

    override fun initData() {

        mBinding.toolbar.setL { finish() }
        // Sends the raw text and the list's current image paths; no emptiness check is done here.
        mBinding.adviceSubmit.setOnClickListener {
            mViewModel.addAdvice(mBinding.adviceContent.text.toString(), mBinding.rvAdviceAdd.getImagePath())
        }
        // The count passed to this callback becomes the picker's maxSelectable.
        mBinding.rvAdviceAdd.setAdd {
            MatisseUtils.create(this, maxSelectable = it)
        }
        mBinding.adviceContent.filters = arrayOf<InputFilter>(InputFilterUtils.getTextFilter())
        mBinding.adviceContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Display only, for example 12 characters gives "12/400" and a null editable gives
                // "0/400". The filter decides what text is actually accepted.
                mBinding.adviceTextNum.text = "${(editable?.length ?: 0)}/400"
            }
        })
    }



    override fun initObserve() {
    }

    override fun reload() {

    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK carrying request code 1227 is read; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1227) {
            val list = Matisse.obtainPathResult(data)
            val images = arrayListOf<ImageBean>()
            list.forEach {
                // Each returned path is wrapped as the third argument of a new ImageBean.
                images.add(ImageBean("", 2, it))
            }
            mBinding.rvAdviceAdd.addData(images)
        }
    }
}
