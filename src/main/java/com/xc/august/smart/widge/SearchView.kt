/*
 * Wraps an inflated EditText as a search field and passes its text to two callbacks. listener gets
 * the text after every edit and on an editor action, while searchBtn gets it only on an editor
 * action. Both callbacks do nothing until callers assign them.
 */
package com.xc.august.smart.widge

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

import com.xc.august.smart.R
import com.xc.august.smart.extension.string

class SearchView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {


    var mEtSearch: EditText
    var hint: String = string(context, R.string.search)
        set(value) {
            this.mEtSearch.setHint(value)
            field = value
        }

    init {
        val searchView = inflate(context, R.layout.view_search, this)
        mEtSearch = searchView.findViewById(R.id.et_search)
        mEtSearch.setHint(hint)
        // Returning true consumes every editor action, so the default handling for that action
        // does not run.
        mEtSearch.setOnEditorActionListener { _, _, _ ->
            listener(mEtSearch.text.toString())
            searchBtn(mEtSearch.text.toString())
            true
        }
        mEtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listener(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    fun text() = mEtSearch.text.toString()

    var listener: (String) -> Unit = {}

    var searchBtn:(String)->Unit = {}

    /**
     * Sets only the EditText's hint and leaves the hint property unchanged.
     */
    fun hint(hint: String) {
        mEtSearch.hint = hint
    }

    fun clear() {
        // This also fires afterTextChanged, so listener receives an empty string.
        mEtSearch.setText("")
    }
}
