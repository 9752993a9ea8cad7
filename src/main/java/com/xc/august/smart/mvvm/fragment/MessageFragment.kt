/*
 * Shows the message list with pull-to-refresh. When the view model publishes an adapter, the
 * fragment binds it to the list and routes row taps. System messages open a Flutter message list
 * page by msgId, and other messages go to toMsg. Both reload and the swipe gesture call getMsg,
 * and onRefreshEnd hides the refresh spinner.
 */
package com.xc.august.smart.mvvm.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.FragmentMessageBinding
import com.xc.august.smart.extension.color
import com.xc.august.smart.flutter.FlutterPageRouter
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.MessageViewModel
import com.xc.august.smart.widge.DividerDecoration

class MessageFragment : MiddleFragment<FragmentMessageBinding, MessageViewModel>() {
    override fun reload() {
        mViewModel.getMsg()
    }

    override fun initObserve() {
        mViewModel.mAdapter.observe(this) {
            mBinding.indexMsg.layoutManager = LinearLayoutManager(activity)
            mBinding.indexMsg.addItemDecoration(DividerDecoration(
                color = requireActivity().color(R.color.divider_deep_gray_line_color)))
            mBinding.indexMsg.adapter = it
            // The setEmptyView call below takes no RecyclerView, so the adapter must be bound to
            // one first.
            it.bindToRecyclerView(mBinding.indexMsg)
            it.setEmptyView(R.layout.empty_message_view)
            it.setOnItemClickListener { _, _, position ->
                val item = it.getItem(position)
                // If the item at the tapped position is null, this throws.
                if (item!!.isSystem) {
                    FlutterPageRouter.sharedInstance().pushToMessageListPage(context,
                        item.sysMsg?.msgId)

                } else {
                    // When msg or its did is null, an empty string is passed as the did.
                    mViewModel.toMsg(item.msg?.did ?: "", item.name, item.spec)

                }

            }

        }
    }

    /**
     * This only wires the swipe gesture. Pulling down calls getMsg with true, while reload calls
     * it without the flag.
     */
    override fun initData() {
        mBinding.swipe.setOnRefreshListener {
            mViewModel.getMsg(true)
        }
    }

    /**
     * This clears the spinner that the swipe gesture started.
     */
    override fun onRefreshEnd() {
        mBinding.swipe.isRefreshing = false
    }
}
