// Stand-in for the Flutter engine's MethodChannel: calls and their answers travel over a BinaryMessenger.
package io.flutter.plugin.common;

public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> deliver(reply, callback));
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            Result result = new Result() {
                private boolean answered;

                private void answer(Object envelope) {
                    if (answered) {
                        throw new IllegalStateException("Reply already submitted");
                    }
                    answered = true;
                    if (reply != null) {
                        reply.reply(envelope);
                    }
                }

                @Override
                public void success(Object value) {
                    answer(new Object[]{value});
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    answer(new Object[]{errorCode, errorMessage, errorDetails});
                }

                @Override
                public void notImplemented() {
                    answer(null);
                }
            };
            try {
                handler.onMethodCall((MethodCall) message, result);
            } catch (RuntimeException e) {
                // Flutter puts the exception's stack trace in the error details; here the details
                // are null.
                result.error("error", e.getMessage(), null);
            }
        });
    }

    /** A one-element array is a success, a three-element array an error, null means not implemented. */
    static void deliver(Object reply, Result callback) {
        if (reply == null) {
            callback.notImplemented();
            return;
        }
        Object[] envelope = (Object[]) reply;
        if (envelope.length == 1) {
            callback.success(envelope[0]);
        } else {
            callback.error((String) envelope[0], (String) envelope[1], envelope[2]);
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
