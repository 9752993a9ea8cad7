// Stand-in for the Flutter engine's ActivityControlSurface: it records the activity the engine is attached to.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import io.flutter.embedding.android.ExclusiveAppComponent;

public class ActivityControlSurface {

    private ExclusiveAppComponent<Activity> exclusiveActivity;

    public void attachToActivity(ExclusiveAppComponent<Activity> exclusiveActivity, Lifecycle lifecycle) {
        if (this.exclusiveActivity != null && this.exclusiveActivity != exclusiveActivity) {
            this.exclusiveActivity.detachFromFlutterEngine();
        }
        // Flutter also passes the activity to ActivityAware plugins; this stub only records it.
        this.exclusiveActivity = exclusiveActivity;
    }

    public void detachFromActivity() {
        exclusiveActivity = null;
    }

    public Activity getAttachedActivity() {
        return exclusiveActivity == null ? null : exclusiveActivity.getAppComponent();
    }
}
