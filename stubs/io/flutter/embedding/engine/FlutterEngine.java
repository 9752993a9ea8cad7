// Stand-in for the Flutter engine: no Dart VM or renderer; it holds the channels' messenger, the plugins and the activity surface.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;
    private final ActivityControlSurface activityControlSurface = new ActivityControlSurface();
    private final PlatformChannel platformChannel = new PlatformChannel(dartExecutor);

    public FlutterEngine(Context context) {
        this(context, true);
    }

    public FlutterEngine(Context context, boolean automaticallyRegisterPlugins) {
        plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), this));
        if (automaticallyRegisterPlugins) {
            registerGeneratedPlugins();
        }
    }

    /** Like the engine: the build's io.flutter.plugins.GeneratedPluginRegistrant, when present, registers the plugins. */
    private void registerGeneratedPlugins() {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class)
                    .invoke(null, this);
        } catch (ClassNotFoundException e) {
            // no plugins in this build
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Plugin registration failed", e);
        }
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return activityControlSurface;
    }

    public PlatformChannel getPlatformChannel() {
        return platformChannel;
    }

    public void destroy() {
        // Flutter's destroy also detaches the activity and shuts down the Dart executor and native
        // engine; here only the plugins are removed, each one getting onDetachedFromEngine.
        plugins.removeAll();
    }
}
