/*
 * Lists one kind of door credential for a device and lets the user delete entries. initData asks
 * the view model to load records for did and type. When the view model publishes an adapter, the
 * observer attaches it to the list along with a layout manager, an empty view and a delete
 * handler. Confirming the delete dialog calls deleteDoorPwd with the device id, the record's
 * pwdIdx and its list position.
 */
package com.xc.august.smart.mvvm.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.xc.august.smart.R
import com.xc.august.smart.databinding.FragmentOnlyRecyclerViewBinding
import com.xc.august.smart.dialog.SureDialog
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleFragment
import com.xc.august.smart.mvvm.viewmodel.DoorUserSubViewModel
import smartlock.SLConfigGet.PwdconfInfo

/**
 * type is one of the DoorUserType codes and selects which records getDoorPwd loads. did is used
 * both to load and to delete. Both are kept in the arguments, which a recreated fragment gets back.
 */
class DoorUserSubFragment() : MiddleFragment<FragmentOnlyRecyclerViewBinding, DoorUserSubViewModel>() {
    constructor(type: Int, did: String) : this() { arguments = bundleOf("type" to type, "did" to did) }
    /**
     * getInt yields 0 when the key is absent.
     */
    val type get() = requireArguments().getInt("type")
    /**
     * Throws if the fragment was built with the no-argument constructor and no did was supplied.
     */
    val did get() = requireArguments().getString("did")!!
    override fun initObserve() {
        mViewModel.apply {
            mAdapter.observe(this@DoorUserSubFragment) {
                mBinding.rv.layoutManager = LinearLayoutManager(activity)
                it.setOnItemChildClickListener { _, view, position ->
                    val info = it.getItem(position) as PwdconfInfo
                    when(view.id) {
                        R.id.delete ->{
                            SureDialog(string(activity!!,R.string.sure_delete_door_pass)).apply {
                                setL { deleteDoorPwd(did,info.pwdIdx,position) }
                            }.show(fragmentManager!!,"SureDialog")
                        }
                    }
                }
                it.setEmptyView(R.layout.empty_view,mBinding.rv)
                mBinding.rv.adapter = it
            }
        }
    }
    override fun reload() {}
    override fun initData() { mViewModel.getDoorPwd(did,type) }
    /**
     * These codes are the values passed as type to the constructor and on to getDoorPwd.
     */
    enum class DoorUserType(val type: Int) { PWD(2), FINGER(3), IC(4) }
}
