// Stand-in for the Eapil panoramic render SDK (com.eapil, native renderer): its licence check refuses, so it draws nothing.
package com.eapil.lib;

import android.content.Context;

public class EapilRenderSDK {

    private static final EapilRenderSDK instance = new EapilRenderSDK();
    private EapilSDKCallback callback;
    private boolean initialised;

    public static EapilRenderSDK getInstace() {
        return instance;
    }

    /** The licence can't be verified here, so it is refused. */
    public void initEapilRenderSDK(Context context, String appKey, EapilSDKCallback callback) {
        initialised = true;
        if (callback != null) {
            this.callback = callback;
        }
        if (this.callback != null) {
            this.callback.onAuthFailed();
        }
    }

    public void setEapilRenderSDKCallback(EapilSDKCallback callback) {
        this.callback = callback;
        if (initialised && callback != null) {
            callback.onAuthFailed();
        }
    }

    public boolean isAuthorized() {
        return false;
    }
}
