/*
 * Keeps all of AlertMessageViewModel's behaviour and changes only the adapter it builds. The event
 * list, total, time zone and CS flag are passed unchanged to an AlertMessage2Adapter that uses the
 * second cloud-message item layout.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application
import com.xc.august.smart.R
import com.xc.august.smart.mvvm.adapter.AlertMessage2Adapter
import com.xc.august.smart.mvvm.adapter.AlertMessageAdapter
import java.util.TimeZone

class AlertMessage2ViewModel(application: Application) : AlertMessageViewModel(application) {
    override fun initAdapter(
        eventsList: MutableList<AlertMsg>,
        total: Long,
        zone: TimeZone?,
        isCSEnable: Boolean
    ): AlertMessageAdapter {
        return AlertMessage2Adapter(R.layout.item_doorbell_cloud_message_2, eventsList, total,zone,isCSEnable)
    }
}
