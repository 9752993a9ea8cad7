/*
 * Shows a sharing user's profile and permission list, and in edit mode lets the permissions be
 * toggled and submitted. initData reads the device id, the ShareInfo and the "set" and "add" flags
 * from the intent. The aclAdapter observer installs the list and, only while set is true, keeps
 * mViewModel.acl in step with each item's checked state. The confirm handler then calls
 * setPermission, passing the "code" extra when add is true.
 */
package com.xc.august.smart.mvvm.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.ActivitySharePermissionBinding
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.SharePermissionViewModel
import com.xc.august.smart.utils.GlideUtil
import com.xc.august.smart.widge.DividerDecoration
import common.user.ShareInfo

class SharePermissionActivity : MiddleActivity<ActivitySharePermissionBinding, SharePermissionViewModel>() {
    override fun reload() {
        mViewModel.getDeviceType()
    }

    /**
     * Edit-mode flag from the "set" extra. When it is false, list clicks and the confirm handler
     * do nothing.
     */
    private var set = false
    override fun initObserve() {
        mViewModel.ipav.observe(this) { show ->
            mBinding.aclBottom.visibility = if (show) View.VISIBLE else View.GONE
        }
        // Each emitted adapter replaces the list and forces the bottom panel visible, overriding
        // an earlier false from ipav.
        mViewModel.aclAdapter.observe(this) {
            mBinding.aclBottom.visibility = View.VISIBLE
            mBinding.rvAcl.layoutManager = LinearLayoutManager(this)
            mBinding.rvAcl.addItemDecoration(DividerDecoration.getDiverDecoration(this))
            mBinding.rvAcl.adapter = it
            it.setOnItemClickListener { _, _, position ->
                if (set) {
                    val item = it.getItem(position)!!
                    // A checked item removes its acls from the set, and an unchecked one adds
                    // them. For example, with acl {1} and an item holding [3,4], one tap gives
                    // {1,3,4} and a second tap gives {1}. Because acl is a set, an id shared with
                    // another checked item is also dropped on removal.
                    if (item.checked) {
                        mViewModel.acl.removeAll(item.acls)
                    } else {
                        item.acls.forEach { int ->
                            mViewModel.acl.add(int)
                        }
                    }
                    item.checked = !item.checked
                    // Writes the toggled item back at its position so the row redraws with the new
                    // checked state.
                    it.setData(position, item)
                }
            }
        }
    }

    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        mViewModel.did = intent.getStringExtra("did")
        mViewModel.user = intent.getSerializableExtra("info") as ShareInfo
        set = intent.getBooleanExtra("set", false)
        mViewModel.add = intent.getBooleanExtra("add", false)
        mBinding.sharePermission.text =
            if (set) string(R.string.share_permission) else string(R.string.share_permission_to_me)
        if (set) {
            mBinding.surePermission.visibility = View.VISIBLE
        }
        // When editing an existing share, the set starts from the user's current acls. In add mode
        // the view model's own acl set is kept.
        if (!mViewModel.add) {
            mViewModel.acl = mViewModel.user.shareAclsList.toMutableSet()
        }
        mViewModel.user = intent.getSerializableExtra("info") as ShareInfo
        mBinding.sharePermissionAccount.text = if (mViewModel.user.uinfo.mobile.isNullOrEmpty()) mViewModel.user.uinfo.email else mViewModel.user.uinfo.mobile
        // The name comes from the kv entry whose profileKey is 1. If several entries match, the
        // last one wins, and if none match the view keeps its layout text.
        for (i in 0 until mViewModel.user.uinfo.kvCount) {
            if (mViewModel.user.uinfo.getKv(i).profileKey == 1) {
                mBinding.sharePermissionName.text =mViewModel.user.uinfo.getKv(i).stringValue
            }
        }
        GlideUtil.loadCirclePortrait(mBinding.sharePermissionPortrait, mViewModel.user.uinfo.headPic)
    }


    @SuppressLint("NonConstantResourceId")
    fun sharePermissionClick(v: View) {
        if (!set) return
        when (v.id) {
            R.id.sure_permission -> {
                if (mViewModel.add) {
                    mViewModel.setPermission(intent.getStringExtra("code"))
                } else {
                    mViewModel.setPermission()
                }
            }
        }
    }
}
