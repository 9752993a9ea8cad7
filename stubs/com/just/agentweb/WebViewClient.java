// Stand-in for AgentWeb (com.just.agentweb): hosts an Android WebView in a parent view with the given clients.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
