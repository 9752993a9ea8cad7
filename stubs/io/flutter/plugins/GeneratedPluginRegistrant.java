// Stand-in for the registrant the Flutter tool generates into a host app: it registers the app's plugin with the engine.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.minotia.flutter_plugin.XCFlutterPlugin());
    }
}
