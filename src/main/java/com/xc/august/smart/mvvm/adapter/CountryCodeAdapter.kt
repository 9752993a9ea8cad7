/*
 * Shows country entries under section headers as a single-choice list. The constructor records the
 * entry that is already checked. setChecked moves the check to another row in both the data and
 * any visible checkboxes, and getCountry returns the current choice, which is null if nothing was
 * ever checked.
 */
package com.xc.august.smart.mvvm.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xc.august.smart.R
import com.xc.august.smart.entries.CountryCode
import com.xc.august.smart.entries.CountrySection

class CountryCodeAdapter(layoutId: Int, head: Int, data: MutableList<CountrySection>)
    : BaseSectionQuickAdapter<CountrySection, BaseViewHolder>(layoutId, head, data) {

    private var countryCode: CountryCode? = null

    init {
        // Remember the first entry that starts out checked
        run breaking@{
            data.forEach {
                if (!it.isHeader && it.t.checked) {
                    countryCode = it.t
                    // Returning to the breaking label leaves forEach at the first match, so later
                    // checked entries are ignored.
                    return@breaking
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: CountrySection) {
        helper.run {
            setText(R.id.uniform_single_title, item.t?.countryName)
            setChecked(R.id.uniform_single_check, item.t.checked)
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: CountrySection) {
        helper.setText(R.id.uniform_header_section, item.header)
    }

    /**
     *
     *
     * @param position 数据集合当前下标
     */
    fun setChecked(position: Int) {
        val section = getItem(position)!!
        // Positions that hold a header or the already-checked entry change nothing. An index
        // outside the data makes getItem return null and the !! throw.
        if (!section.isHeader && !section.t.checked) {
            data.forEachIndexed { index, countrySection ->
                if (countrySection.isHeader) return@forEachIndexed
                if (position == index) {
                    this.countryCode = countrySection.t
                }
                // Every non-header entry is rewritten, so only the entry at position stays
                // checked.
                countrySection.t.checked = position == index
                // Only rows currently laid out return a view. Off-screen rows take the new state
                // from t.checked when convert binds them again.
                getViewByPosition(index, R.id.uniform_single_check)?.let {
                    (it as CheckBox).isChecked = position == index
                }
            }
        }
    }

    fun getCountry(): CountryCode? {
        return countryCode
    }
}
