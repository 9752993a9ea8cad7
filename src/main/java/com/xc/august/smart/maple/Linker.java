package com.xc.august.smart.maple;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Gives a Wi-Fi module the name and password of the network to join. init first, then the
 * listener and the network, then start; destroy stops it. Listener calls come on the main thread.
 */
public abstract class Linker {
    protected final Context context;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected OnLinkListener listener;
    protected String ssid = "";
    protected String password = "";
    protected volatile boolean running;

    protected Linker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void init() {
        running = false;
    }

    public void setOnLinkListener(OnLinkListener listener) {
        this.listener = listener;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public abstract void start();

    public void stop() {
        running = false;
    }

    public void destroy() {
        stop();
        listener = null;
    }

    protected void post(ListenerCall call) {
        mainHandler.post(() -> {
            OnLinkListener l = listener;
            if (l != null) call.call(l);
        });
    }

    protected interface ListenerCall {
        void call(OnLinkListener listener);
    }
}
