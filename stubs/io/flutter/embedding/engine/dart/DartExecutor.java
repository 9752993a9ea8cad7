// Stand-in for the Flutter engine's DartExecutor: no Dart runs; it joins the app's channels to a Dart-side messenger.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, BinaryMessageHandler> platformHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();
    private boolean executingDart;

    /** The Dart program's end of the channels: what it sends reaches the handlers the app registered. */
    private final BinaryMessenger dartSide = new BinaryMessenger() {
        @Override
        public void send(String channel, Object message, BinaryReply callback) {
            dispatch(platformHandlers.get(channel), message, callback);
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            register(dartHandlers, channel, handler);
        }
    };

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        // Unlike Flutter, which loads and runs the entrypoint from the bundle, this only sets the
        // flag, so channel replies come only from handlers set through getDartSide.
        executingDart = true;
    }

    public boolean isExecutingDart() {
        return executingDart;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public BinaryMessenger getDartSide() {
        return dartSide;
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        dispatch(dartHandlers.get(channel), message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        register(platformHandlers, channel, handler);
    }

    private static void register(Map<String, BinaryMessageHandler> handlers, String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** With nobody listening on the channel the sender gets an empty reply, as from the engine. */
    private static void dispatch(BinaryMessageHandler handler, Object message, BinaryReply callback) {
        if (handler != null) {
            handler.onMessage(message, callback);
        } else if (callback != null) {
            callback.reply(null);
        }
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
