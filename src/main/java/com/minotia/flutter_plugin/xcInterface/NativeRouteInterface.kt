package com.minotia.flutter_plugin.xcInterface

/**
 * Opens the pages that the Flutter side asks for.
 */
interface NativeRouteInterface {
    fun pushNativeRoute(url: String, params: HashMap<String, Any>, requestCode: Int)
    fun pushFlutterRoute(url: String, params: HashMap<String, Any>, requestCode: Int)
}
