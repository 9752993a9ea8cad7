/*
 * Calls pspAdd with the default flag, then flags only the item at pos as default in the adapter's
 * list.
 */
package com.xc.august.smart.mvvm.viewmodel

import com.xc.august.ipc.Ipc
import com.xc.august.smart.mvvm.adapter.PspListAdapter

//设置当前选中模板为默认模板
suspend fun setPspDefault(name: String, pspId: Int, model: IPCViewModel, pos: Int) {
    Ipc.INSTANCE.pspAdd(0, name, true, pspId)
    (model.mPspAdapter.value!! as PspListAdapter).data.forEachIndexed { index, pspItem ->
        pspItem.isDef = pos == index
    }
}
