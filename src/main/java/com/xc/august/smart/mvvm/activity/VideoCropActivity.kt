/*
 * Only inflates activity_video_crop and adds no behaviour beyond the standard AppCompatActivity
 * lifecycle.
 */
package com.xc.august.smart.mvvm.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.xc.august.smart.R

class VideoCropActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_crop)
    }
}
