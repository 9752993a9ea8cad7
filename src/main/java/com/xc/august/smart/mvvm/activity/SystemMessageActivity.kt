package com.xc.august.smart.mvvm.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.xc.august.smart.flutter.FlutterPageRouter

/**
 * The system messages of the Message tab. Their list is the Flutter MessageListPage, which the tab
 * also opens for a system row, so this screen opens that page and closes.
 */
class SystemMessageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FlutterPageRouter.sharedInstance().pushToMessageListPage(this, null)
        finish()
    }
}
