/*
 * Shows a list of extra services. The toolbar's left action closes the screen, and the cloud video
 * entry opens the cloud video order list. The Alexa entry opens a web page in WebActivity.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import com.xc.august.smart.databinding.ActivityMoreServiceBinding
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.MoreServiceViewModel
import com.xc.august.smart.utils.LanguageUtils

class MoreServiceActivity : MiddleActivity<ActivityMoreServiceBinding,MoreServiceViewModel>() {
    override fun initData() {
        mBinding.toolbar.setL {
            finish()
        }
        mBinding.videoCloud.setOnClickListener {
            startActivity(Intent(this@MoreServiceActivity,CloudVideoOrderListActivity::class.java))
        }
        mBinding.alexa.setOnClickListener {
            // A language of "zh" picks the Chinese page and every other language picks the English
            // one. The URL and a fixed title are passed to WebActivity as extras.
            val url:String =if (LanguageUtils.getLanguage() =="zh"){
                "https://api.example/static/ymx/ymx.html"
            }else{
                "https://api.example/static/ymx/ymx_en.html"
            }
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", "Alexa")
            startActivity(intent)
        }
    }

    override fun initObserve() {

    }

    override fun reload() {

    }
}
