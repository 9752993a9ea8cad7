package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.ipc.Ipc
import com.xc.august.smart.entries.PspItem
import com.xc.august.smart.extension.pspPath
import com.xc.august.smart.utils.TokenRefreshListener
import java.io.File

/**
 * After a refreshed token the feeder is asked again for the same number of portions.
 */
fun feedListener(viewModel: IPCViewModel, number: Int, app: Application) =
    object : TokenRefreshListener(app) {
        override fun loadAgain() {
            viewModel.feed(number)
        }
    }

// The picture the preset list shows for preset pspId of the view model's device
private fun pspPicture(viewModel: IPCViewModel, pspId: Int) =
    File(File(viewModel.mApplication.pspPath, viewModel.did.orEmpty()), "psp_$pspId.jpg")

/**
 * Saves the camera's position as a preset (a new one for pspId -1) with the camera's current
 * picture as its image.
 */
fun pspAddCall(name: String, isDef: Boolean, pspId: Int, viewModel: IPCViewModel): suspend () -> PspItem = {
    val psp = Ipc.INSTANCE.pspAdd(0, name, isDef, maxOf(pspId, 0))
    Ipc.INSTANCE.screenshot(0).body?.let { body ->
        pspPicture(viewModel, psp.psp_id).apply { parentFile?.mkdirs() }.writeBytes(body)
    }
    PspItem(psp.psp_name, psp.psp_id, psp.is_def, PspItem.pspTypeData)
}

fun pspDelCall(pspId: Int, viewModel: IPCViewModel): suspend () -> Unit = {
    Ipc.INSTANCE.pspDel(0, pspId)
    pspPicture(viewModel, pspId).delete()
}
