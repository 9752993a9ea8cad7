/*
 * Bridges JavaScript in a WebView page to native code: each @JavascriptInterface method, which
 * script on the page may call, passes its argument or result unchanged to the
 * AndroidInterfaceKotlin object given at construction.
 */
package com.xc.august.smart.js;

import android.webkit.JavascriptInterface;

/**
 * android 给h5提供的关于platform的方法
 */
public class AndroidInterfaceWeb {
    private AndroidInterfaceKotlin androidInterface;

    public AndroidInterfaceWeb(AndroidInterfaceKotlin androidInterface) {
        this.androidInterface = androidInterface;
    }

    @JavascriptInterface
    public void setGooglePay(String googlePayJson) {
        androidInterface.setGooglePay(googlePayJson);
    }


    @JavascriptInterface
    public String getHost() {
        return androidInterface.getHost();
    }

    @JavascriptInterface
    public void close() {
       androidInterface.close();
    }
}
