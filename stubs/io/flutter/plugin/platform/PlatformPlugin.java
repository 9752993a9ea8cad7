// Stand-in for the Flutter engine's PlatformPlugin: it keeps the activity whose system UI it would apply.
package io.flutter.plugin.platform;

import android.app.Activity;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class PlatformPlugin {

    private Activity activity;
    private final PlatformChannel platformChannel;

    public PlatformPlugin(Activity activity, PlatformChannel platformChannel) {
        this.activity = activity;
        this.platformChannel = platformChannel;
    }

    /** Dart sets no system chrome here, so the activity's own settings stay as they are. */
    public void updateSystemUiOverlays() {
        if (activity == null) {
            throw new IllegalStateException("PlatformPlugin used after destroy()");
        }
    }

    public void destroy() {
        activity = null;
    }
}
