/*
 * Lets the user pick the app language from rows built at runtime. updateUI adds one row for each
 * entry of language_key, labelled with the language_value entry at the same index, and checks the
 * row whose key equals the saved language. Tapping an unchecked row unchecks all rows, checks that
 * one, saves its key and applies it to the application and to this activity. When the
 * activity-level update returns true, the toolbar title is refreshed and every open LoginActivity
 * gets the new key.
 */
package com.xc.august.smart.mvvm.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.bradalia.lib.base.AppManager
import com.bradalia.lib.util.logE
import com.xc.august.smart.R
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.ActivityLanguageSwitchBinding
import com.xc.august.smart.extension.dimens
import com.xc.august.smart.extension.string
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.LanguageSwitchViewModel
import com.xc.august.smart.utils.CountryUtil
import com.xc.august.smart.utils.LanguageUtils

class LanguageSwitchActivity :
    MiddleActivity<ActivityLanguageSwitchBinding, LanguageSwitchViewModel>() {
    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        updateUI(LanguageUtils.getLanguage())
    }

    override fun reload() {

    }

    override fun initObserve() {

    }

    private fun updateUI(v: String) {
        mBinding.languageContainer.removeAllViews()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dimens(R.dimen.uniform_item_height)
        )
        val keys = resources.getStringArray(R.array.language_key)
        val values = resources.getStringArray(R.array.language_value)
        // Keys and values are paired by index, so language_value needs at least as many entries as
        // language_key.
        for (i in keys.indices) {
            mBinding.languageContainer.addView(initLanguageItemView(values[i], keys[i], v), params)
        }
    }

    private fun initLanguageItemView(
        language: String,
        key: String,
        curValue: String
    ): View {
        // The row is inflated with no parent, and the layout params from updateUI are applied when
        // it is added to the container.
        val v: View = LayoutInflater.from(this).inflate(R.layout.uniform_single_text_checkbox, null)
        val itemView = v as LinearLayout
        // The label is read from child 0 and the checkbox from child 2, and the click handler and
        // the loop over the container use the same positions.
        val keyTv = itemView.getChildAt(0) as TextView
        keyTv.text = language
        val cb = itemView.getChildAt(2) as CheckBox
        cb.tag = key
        logE("key1 $key  $curValue")
        cb.isChecked = curValue == key
        itemView.setOnClickListener {
            val cb1 = itemView.getChildAt(2) as CheckBox
            // Tapping the row that is already checked does nothing, so the current language is not
            // saved or applied again.
            if (!cb1.isChecked) {
                val count = mBinding.languageContainer.childCount
                for (i in 0 until count) {
                    val itemViewTemp = mBinding.languageContainer.getChildAt(i) as LinearLayout
                    val cbTemp = itemViewTemp.getChildAt(2) as CheckBox
                    cbTemp.isChecked = false
                }
                cb1.isChecked = true
                val k = cb1.tag.toString()
                logE("key2 $k")
                LanguageUtils.saveLang(this, k)
                // The language is applied to the application context first and then to this
                // activity. Only the activity call's result decides whether the visible title and
                // login screens are updated.
                LanguageUtils.updateLanguage(MyApp.app, k)
                if (LanguageUtils.updateLanguage(this, k)) {
                    mBinding.toolbar.setCenterTitle(string(R.string.login_language))
                    // AppManager.activities is scanned so that a LoginActivity still on the stack
                    // switches language as well.
                    for (activity in AppManager.activities) {
                        if (activity is LoginActivity) {
                            activity.changeLang(k)
                        }
                    }
                }
                // This runs for every new pick, whatever the activity update returned.
                CountryUtil.INSTANCE.changeLang()
            }
        }
        return itemView
    }
}
