// Stand-in for the vivo push SDK (com.vivo.push): no vivo push service here, so turning push on reports "not supported".
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** The state vivo reports when the system does not support its push. */
    public static final int STATE_NOT_SUPPORTED = 101;

    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }

    public String getRegId() {
        return null;
    }
}
