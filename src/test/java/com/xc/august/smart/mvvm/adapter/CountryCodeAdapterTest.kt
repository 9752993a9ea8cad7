/*
 * Checks CountryCodeAdapter's sectioned country list: header rows and country rows built from
 * CountrySection entries, a single checked country that moves on a tap, and the empty view. The
 * adapter is bound to a RecyclerView that is laid out by hand, so row views exist before they are
 * read by position.
 */
package com.xc.august.smart.mvvm.adapter

import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.xc.august.smart.R
import com.xc.august.smart.entries.CountryCode
import com.xc.august.smart.entries.CountrySection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.xc.august.smart.AppTestRunner

@RunWith(AppTestRunner::class)
class CountryCodeAdapterTest {

    /**
     * The four rows are header C, China (checked), header U, then United States. The countries
     * therefore sit at positions 1 and 3.
     */
    private fun listOf3() = mutableListOf(
        CountrySection(true, "C"),
        CountrySection(CountryCode("China", "86", "CN_86", checked = true)),
        CountrySection(true, "U"),
        CountrySection(CountryCode("United States", "1", "US_1"))
    )

    /**
     * Measuring with 0 specs is UNSPECIFIED with size 0. The layout at 1080 by 2000 then creates
     * the row views that getViewByPosition reads.
     */
    private fun shown(adapter: CountryCodeAdapter): RecyclerView {
        val list = RecyclerView(ApplicationProvider.getApplicationContext())
        list.layoutManager = LinearLayoutManager(list.context)
        adapter.bindToRecyclerView(list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        return list
    }

    @Test
    fun listShowsHeadersAndCountriesAndTappingOneChecksOnlyIt() {
        val adapter = CountryCodeAdapter(R.layout.uniform_single_text_checkbox, R.layout.uniform_only_one_text_section, listOf3())
        // The click listener passes the tapped position to setChecked, so the tap on position 3
        // must move the check from China to United States.
        adapter.setOnItemClickListener { _, _, position -> adapter.setChecked(position) }
        shown(adapter)

        assertEquals("C", (adapter.getViewByPosition(0, R.id.uniform_header_section) as TextView).text)
        assertEquals("China", (adapter.getViewByPosition(1, R.id.uniform_single_title) as TextView).text)
        assertEquals("China", adapter.getCountry()?.countryName)

        (adapter.recyclerView.findViewHolderForLayoutPosition(3)!!.itemView).performClick()

        assertEquals("United States", adapter.getCountry()?.countryName)
        assertTrue((adapter.getViewByPosition(3, R.id.uniform_single_check) as CheckBox).isChecked)
        assertFalse((adapter.getViewByPosition(1, R.id.uniform_single_check) as CheckBox).isChecked)
    }

    @Test
    fun anEmptyListShowsTheEmptyViewOnly() {
        val adapter = CountryCodeAdapter(R.layout.uniform_single_text_checkbox, R.layout.uniform_only_one_text_section, mutableListOf())
        shown(adapter)
        // The empty view is set after binding. With no data the count is 1, the empty view's own
        // row. Once the four rows are set, the empty view no longer counts.
        adapter.setEmptyView(R.layout.empty_view)
        assertEquals(1, adapter.itemCount)

        adapter.setNewData(listOf3())
        assertEquals(4, adapter.itemCount)
    }
}
