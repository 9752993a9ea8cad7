/*
 * Loads zones from an asset into a header-grouped list adapter and sends a chosen zone to a
 * device. getTimeZone fills countryList and publishes the adapter and the header labels.
 * searchView and movePos act on that adapter and do nothing before it exists. A chosen zone
 * becomes a java.util.TimeZone ID, and that zone's current offsets go out over Ipc or RpcManager;
 * after that the screen finishes and the zone is posted on EventBus.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.net.api.base.RpcManager
import com.xc.august.ipc.Ipc
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.CountryCode
import com.xc.august.smart.entries.CountrySection
import com.xc.august.smart.entries.uniform.TimeZone
import com.xc.august.smart.mvvm.adapter.TimeZoneAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.TokenRefreshListener

import java.util.Calendar

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class TimeZoneViewModel(application: Application) : MiddleViewModel(application) {

    /**
     * A flat list with a header entry before each index group's zones; searchView restores it when
     * the query is empty.
     */
    private val countryList:MutableList<CountrySection> = ArrayList()
    val mAdapter = MutableLiveData<TimeZoneAdapter>()
    val index:MutableLiveData<MutableList<String>> = MutableLiveData()
    val move:MutableLiveData<Int> = MutableLiveData()

    fun getTimeZone(){
        viewModelScope.launch {
            val inputStream = mApplication.assets.open("timeZone.txt")
            // Only the first line is read, so the whole JSON array must sit on one line.
            var timeZoneString = inputStream.bufferedReader().use { it.readLine() }
            val indexArray:MutableList<String> = ArrayList()

            val timeZoneBeen = Gson().fromJson<List<TimeZone>>(timeZoneString, object : TypeToken<List<TimeZone>>(){

            }.type)
            for (index in timeZoneBeen){
                countryList.add(CountrySection(true,index.index))
                indexArray.add(index.index)
                for (area in index.zones){
                    val code = CountryCode(area.name,area.area)
                    countryList.add(CountrySection(code))
                }
            }
            mAdapter.value = TimeZoneAdapter(R.layout.uniform_top_text_bottom_text,R.layout.uniform_only_one_text_section,countryList)
            this@TimeZoneViewModel.index.value = indexArray
        }
    }

    fun searchView(name:String?){
        if (name.isNullOrEmpty()){
            mAdapter.value?.setNewData(countryList)
        }else{
            // Drops the headers and keeps the zones whose countryName starts with the query,
            // ignoring case; the result has no headers, so movePos finds none while it is shown.
            mAdapter.value?.setNewData(countryList
                .filter { !it.isHeader }
                .map { it.t as CountryCode }
                .filter {
                    it.countryName.startsWith(name,true)
                }.map {
                    CountrySection(it)
                }.toList())
        }
    }

    /**
     * Scans the adapter's current rows and posts the position of the first header whose text
     * equals it; nothing is posted if none matches.
     */
    fun movePos(it: String) {
        for ( i in 0 until (mAdapter.value?.data?.size?:0)) {
            val item = mAdapter.value?.getItem(i)!!
            if (item.isHeader && item.header == it) {
                move.value = i
                break
            }
        }
    }

    /**
     * 设置时区
     */
    fun setTimeZoneIpc(zone:CountryCode){
        // The ID is joined as countryCode/countryName; java.util.TimeZone falls back to GMT for an
        // ID it does not know.
        val countryTimeZone = zone.countryCode+"/"+zone.countryName
        val timeZone = java.util.TimeZone.getTimeZone(countryTimeZone)
        val c = Calendar.getInstance()
        c.timeZone = timeZone
        // Both offsets are in milliseconds for the current moment; timeZoneIpcBlock turns the zone
        // offset into minutes, e.g. 28800000 becomes 480.
        val zoneoffset = c.get(Calendar.ZONE_OFFSET)//时区
        val dstoffset = c.get(Calendar.DST_OFFSET)//夏令时间

        val timeZoneIpcBlock = timeZoneIpcBlock(dstoffset, countryTimeZone, zoneoffset)
        ipcUI(timeZoneIpcBlock,{
            mFinish.value = Unit
            EventBus.getDefault().post(zone)
        })
    }

    /**
     * Computes the same offsets as setTimeZoneIpc, but inside the block, and sends them via
     * iotTZSet for did, with daylight saving as 1 or 0 and the offset in minutes.
     */
    fun setTimeZoneGrpc(zone:CountryCode,did:String){
        ipcUI({
            val countryTimeZone = zone.countryCode+"/"+zone.countryName
            val timeZone = java.util.TimeZone.getTimeZone(countryTimeZone)
            val c = Calendar.getInstance()
            c.timeZone = timeZone
            val zoneoffset = c.get(Calendar.ZONE_OFFSET)//时区
            val dstoffset = c.get(Calendar.DST_OFFSET)//夏令时间
            RpcManager.getInstance().iotTZSet(UserCache.INSTANCE.accessToken,did,"",countryTimeZone,if (dstoffset!=0) 1 else 0,(zoneoffset/1000/60),
                object : TokenRefreshListener(mApplication){
                    override fun loadAgain() {
                        setTimeZoneGrpc(zone,did)
                    }
                })
        },{
            mFinish.value = Unit
            EventBus.getDefault().post(zone)
        })
    }



    /** Sets the device's clock and zone; the offsets come in milliseconds and go in minutes. */
    private fun timeZoneIpcBlock(dstOffset: Int, timeZone: String, zoneOffset: Int): suspend () -> Unit = {
        Ipc.INSTANCE.timeSet(0, dstOffset != 0, System.currentTimeMillis(), timeZone, zoneOffset / 1000 / 60)
    }
}
