/*
 * Binds paged feedback entries to rows whose label and icon depend on fbClass, with the entry body
 * as content. The total is passed on to PagingQuickAdapter.
 */
package com.xc.august.smart.mvvm.adapter

import com.xc.august.smart.R
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.BaseHolder

import feedback.FeedbackList.FeedbackInfo

class FeedbackAdviceAdapter(layoutResId: Int, data: MutableList<FeedbackInfo>, total: Long) : PagingQuickAdapter<FeedbackInfo, BaseHolder>(layoutResId, data, total) {

    override fun convert(helper: BaseHolder, item: FeedbackInfo) {
        // Class 1 is labelled feedback and class 2 advice; any other value sets neither the type
        // text nor the image.
        when(item.fbClass){
            1 -> {
                helper.setText(R.id.feedback_advice_type, string(mContext, R.string.feedback))
                    .setImageResource(R.id.feedback_advice_image, R.drawable.au_item_feedback_icon)
            }

            2 -> {
                helper.setText(R.id.feedback_advice_type, string(mContext, R.string.advice))
                    .setImageResource(R.id.feedback_advice_image, R.drawable.au_item_advice_icon)
            }
        }

        helper.setText(R.id.feedback_advice_content, item.body)
    }
}
