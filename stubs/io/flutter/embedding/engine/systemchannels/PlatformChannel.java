// Stand-in for the Flutter engine's PlatformChannel (system chrome requests from Dart; none arrive here).
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodChannel;

public class PlatformChannel {

    public final MethodChannel channel;

    public PlatformChannel(io.flutter.embedding.engine.dart.DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/platform");
    }
}
