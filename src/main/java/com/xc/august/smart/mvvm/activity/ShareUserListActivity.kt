/*
 * Lists the users a device is shared with. The list adapter comes from the view model as
 * observable data, and row clicks open a details screen, a nickname editor or a delete
 * confirmation. The device id is read from the launching intent in initData and stored on the view
 * model. Each screen opened from here receives that id, and reload asks the view model to fetch
 * the list again.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivityShareUserListBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.ShareUserListViewModel
import com.xc.august.smart.widge.DividerDecoration

class ShareUserListActivity :
    MiddleActivity<ActivityShareUserListBinding, ShareUserListViewModel>() {


    override fun initObserve() {
        // Layout, divider, empty view and click handling are attached only when the view model
        // posts an adapter, so the list stays unconfigured until then.
        mViewModel.mAdapter.observe(this) { helper ->
            mBinding.rvShareUser.layoutManager = LinearLayoutManager(this)
            mBinding.rvShareUser.addItemDecoration(DividerDecoration.getDiverDecoration(this))
            helper.setEmptyView(R.layout.empty_view, mBinding.rvShareUser)
            mBinding.rvShareUser.adapter = helper

            helper.setOnItemChildClickListener { _, view, position ->
                val info = helper.getItem(position)!!
                when (view.id) {
                    R.id.cl_share_user -> {
                        val intent = Intent(this, ShareUserInfoActivity::class.java)
                        intent.putExtra("info", info)
                        intent.putExtra("did", mViewModel.did)
                        startActivity(intent)
                    }

                    R.id.edit_nickname -> {
                        val intent = Intent(this, ManualInputActivity::class.java)
                        intent.putExtra("type", InputType.SHARENICKNAME)
                        intent.putExtra("did", mViewModel.did)
                        intent.putExtra("shareUserId", info.uinfo.userId)
                        startActivity(intent)
                    }
                    R.id.delete -> {
                        val dialog = SureDialog(string(this, R.string.delete_share_user_tip))
                        // The share is removed only after the user confirms, and the row position
                        // is passed along with the user id.
                        dialog.setL {
                            mViewModel.deleteShare(info.uinfo.userId, position)
                        }
                        dialog.show(supportFragmentManager, "SureDialog")
                    }
                }
            }
        }
    }

    override fun initData() {
        // This is null if the launching intent carries no "did" extra, and that null is then
        // forwarded to the screens opened from here.
        mViewModel.did = intent.getStringExtra("did")
        mBinding.toolbar.setL {
            when (it.id) {

                R.id.rl_back -> {
                    finish()
                }

                R.id.rl_right -> {
                    val intent = Intent(this, ShareUserAddActivity::class.java)
                    intent.putExtra("did", mViewModel.did)
                    startActivity(intent)
                }
            }
        }
    }

    override fun reload() {
        mViewModel.getShareUserList()
    }

}
