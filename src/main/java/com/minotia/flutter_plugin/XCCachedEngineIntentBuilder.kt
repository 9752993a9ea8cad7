/*
 * Builds the launch Intent for an XCFlutterActivity subclass that runs on the shared cached
 * engine. pageUrl and pageParams store state that build reads, so call them before build.
 */
package com.minotia.flutter_plugin

import android.content.Context
import android.content.Intent

class XCCachedEngineIntentBuilder(private val activityClass: Class<out XCFlutterActivity>) {

    private var url: String = ""
    private var params: HashMap<String, Any> = hashMapOf()

    fun build(context: Context): Intent {
        // The unique ID is computed from the url when build runs, so a url that was never set
        // passes the empty string to createUniqueID.
        return Intent(context, activityClass)
            .putExtra(XCFlutterConfig.EXTRA_ENGINE_ID, XCFlutterApp.XC_FLUTTER_ENGINE_ID)
            .putExtra(XCFlutterConfig.EXTRA_URL, url)
            .putExtra(XCFlutterConfig.EXTRA_PARAM, params)
            .putExtra(XCFlutterConfig.EXTRA_UNIQUE_ID, XCTool.instance.createUniqueID(url))
    }

    fun pageParams(params: HashMap<String, Any>): XCCachedEngineIntentBuilder {
        this.params = params
        return this
    }

    fun pageUrl(url: String): XCCachedEngineIntentBuilder {
        this.url = url
        return this
    }

    companion object
}
