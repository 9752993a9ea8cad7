/*
 * Shows a spinner and a "connecting to" message for the given network name in a fixed 295 by 94 dp
 * dialog.
 */
package com.xc.august.smart.dialog

import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogConnWifiBinding
import com.xc.august.smart.extension.drawable

class ConnWifiDialog(
        val name:String?
    ) : BaseDialog<DialogConnWifiBinding>() {

    override fun initData() {
        mBinding.progressConnWifi.indeterminateDrawable = activity?.drawable(R.drawable.conn_wifi_progress_rotate)
        // A null name appears as "null" in the text.
        mBinding.tipConnWifi.text = "正在连接$name"
    }

    override fun initWidth(): Int {
        // For example, density 2.0 gives 590.5, which becomes 590 px.
        return (295 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun initHeight(): Int {
        return (94 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()
    }

}
