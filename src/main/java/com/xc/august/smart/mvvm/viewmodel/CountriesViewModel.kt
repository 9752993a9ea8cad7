/*
 * Loads the country list in the background through grpc, using the copy in UserCache when there is
 * one and otherwise requesting it over RPC. It then flattens the list into countryList, with one
 * header per index letter followed by that letter's countries sorted by name. cn or en is picked
 * by the current language and returns the sorted letters, which the UI block publishes through
 * index next to a new adapter built on countryList. searchView, setChecked and movePos then work
 * on that adapter and the shared list, and movePos reports a header's position through move.
 */
package com.xc.august.smart.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.net.api.base.RpcManager
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.entries.CountryCode
import com.xc.august.smart.entries.CountrySection
import com.xc.august.smart.mvvm.adapter.CountryCodeAdapter
import com.xc.august.smart.mvvm.factory.MiddleViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.Flavors
import com.xc.august.smart.utils.LanguageUtils

import user.CountryList.CountryInfo

class CountriesViewModel(application: Application) :MiddleViewModel(application){
    val mAdapter = MutableLiveData<CountryCodeAdapter>()
    /**
     * Flat sectioned list filled by cn or en: each header entry is followed by its country rows.
     * searchView and setChecked read it back.
     */
    private val countryList:MutableList<CountrySection> = mutableListOf()
    val index  = MutableLiveData<List<String>>()

    /**
     * Adapter position of the header found by movePos, posted for the view to scroll to.
     */
    val move = MutableLiveData<Int>()

    fun getCountries(){
        grpc({
            // The RPC runs only when the cache holds no list, and its ciList is used as it comes.
            val list =  UserCache.INSTANCE.countries ?: RpcManager.getInstance().countries(System.currentTimeMillis()/1000,1,Int.MAX_VALUE).ciList
           if (LanguageUtils.getLanguage() == "zh"){
               cn(list)
           }else{
               en(list)
           }
        },{
            // Runs with the letter list returned by cn or en, after countryList has been filled in
            // the background block.
            mAdapter.value = CountryCodeAdapter(R.layout.uniform_single_text_checkbox,R.layout.uniform_only_one_text_section,countryList)
            index.value = it
        })
    }

    fun cn(data: List<CountryInfo>):List<String>{
        val firstLetter = mutableListOf<String>()
        for (country in data){
            // Collects each distinct cnIdx once, in first-seen order.
            if (!firstLetter.contains(country.lange.cnIdx)){
                firstLetter.add(country.lange.cnIdx)
            }
        }
        if (firstLetter.size > 1) {
            // Identity key gives plain string order, so ["Z","A","M"] becomes ["A","M","Z"].
            firstLetter.sortBy {
                //根据A-Z排序
                it
            }
        }

        // Seeded with every collected letter, so each country below finds its bucket and the ?.add
        // never meets a missing key.
        val temp = LinkedHashMap<String,MutableList<CountryCode>>()
        for (firstLetter in firstLetter){
            temp.put(firstLetter, mutableListOf())
        }

        val sysCountryUnique = CountryUtil.INSTANCE.countryUnique

        for (country in data){
            // Only the country whose countryCode equals the system's countryUnique starts checked,
            // and cnName must be non-null here.
            val item = CountryCode(country.lange.cnName!!,country.countryNum,country.countryCode,sysCountryUnique == country.countryCode)
            temp[country.lange.cnIdx]?.add(item)
        }

        // Sections follow the sorted letter order; movePos still looks up headers by text, not by
        // position.
        for (entry in temp){
            countryList.add(CountrySection(true,entry.key))
            // Rows inside each section are ordered by name.
            if (entry.value.size > 1){
                entry.value.sortBy { it ->
                    it.countryName
                }
            }
            for ( country in entry.value){
                countryList.add(CountrySection(country))
            }
        }
        temp.clear()
        // These letters become index, and movePos later matches them against header text.
        return firstLetter
    }

    /**
     * Builds the same sections as cn, but keyed by enIdx and named by enName.
     */
    fun en(data: List<CountryInfo>):List<String>{
        val firstLetter = mutableListOf<String>()
        for (country in data){
            if (!firstLetter.contains(country.lange.enIdx)){
                firstLetter.add(country.lange.enIdx)
            }
        }
        if (firstLetter.size > 1) {
            firstLetter.sortBy {
                //根据A-Z排序
                it
            }
        }

        val temp = LinkedHashMap<String,MutableList<CountryCode>>()
        for (firstLetter in firstLetter){
            temp.put(firstLetter, mutableListOf())
        }

        val sysCountryCode =  CountryUtil.INSTANCE.countryUnique

        for (country in data){
            var name = country.lange.enName
            // For this flavor the name is replaced before the row is built, so sorting and search
            // both see the new text.
            if (Flavors.flavors == "linklemo"){
                if (name == "Taiwan, China")name = "Taiwan"
            }
            val item = CountryCode(name!!,country.countryNum,country.countryCode,sysCountryCode == country.countryCode)
            temp[country.lange.enIdx]?.add(item)
        }

        for (entry in temp){
            countryList.add(CountrySection(true,entry.key))
            if (entry.value.size > 1){
                entry.value.sortBy { it ->
                    it.countryName
                }
            }
            for ( country in entry.value){
                countryList.add(CountrySection(country))
            }
        }
        temp.clear()
        return firstLetter
    }


    /**
     * Null until getCountries has created the adapter.
     */
    fun getCountry():CountryCode?{
        return  mAdapter.value?.getCountry()
    }

    fun searchView(name:String?){
        when{
            // A null or empty query restores the full sectioned list.
            name.isNullOrEmpty() ->{
                mAdapter.value?.setNewData(countryList)
            }
            else ->{
                // Drops headers and keeps rows whose name contains the query in any case, so "an"
                // matches both "Japan" and "France". The result has no section headers.
                val countries =  countryList.filter {
                    !it.isHeader
                }.map {
                    it.t
                }.filter {
                    it.countryName.contains(name,ignoreCase = true)

                }.map {
                    CountrySection(it)
                }.toList()
                mAdapter.value?.setNewData(countries )
            }
        }
    }
    /**
     * Clears checked on every row of the full list, then lets the adapter mark position. Position
     * refers to the adapter's current data, which after a search is the filtered list.
     */
    fun setChecked(position: Int){
        countryList.forEach {
            if (!it.isHeader) {
                it.t.checked = false
            }
        }
        mAdapter.value?.setChecked(position)
    }

    /**
     * Scans the adapter's current data for a header whose text equals the letter. Nothing is
     * posted when no header matches, for example while search results are shown.
     */
    fun movePos(it: String) {
        for (index in 0 until (mAdapter.value?.data?.size ?: 0)){
            val item = mAdapter.value?.getItem(index)
            if (item!!.isHeader && item.header == it){
                move.value = index
                break
            }
        }
    }

    class CountryTemp(
            val letter:MutableList<String>,
            val countris:MutableList<CountrySection>
    )
}
