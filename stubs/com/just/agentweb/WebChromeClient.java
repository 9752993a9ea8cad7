// Stand-in for AgentWeb (com.just.agentweb): hosts an Android WebView in a parent view with the given clients.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
