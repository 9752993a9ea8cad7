// Stand-in for the Flutter engine's FlutterView: an empty FrameLayout that records the engine it shows (no rendering).
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterView extends FrameLayout {

    private FlutterEngine flutterEngine;

    public FlutterView(Context context) {
        super(context);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        if (this.flutterEngine != null && this.flutterEngine != flutterEngine) {
            detachFromFlutterEngine();
        }
        this.flutterEngine = flutterEngine;
    }

    /**
     * Only drops the engine reference; Flutter's own view also detaches its render surface and
     * input plugins.
     */
    public void detachFromFlutterEngine() {
        flutterEngine = null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }

    public boolean isAttachedToFlutterEngine() {
        return flutterEngine != null;
    }
}
