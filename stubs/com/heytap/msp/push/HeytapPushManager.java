// Stand-in for the OPPO heytap push SDK (com.heytap.msp.push): no heytap push service here, so push is not supported.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    /** The error heytap reports when its push service is missing. */
    public static final int ERROR_SERVICE_NOT_SUPPORTED = -2;

    public static void init(Context context, boolean needLog) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onError(ERROR_SERVICE_NOT_SUPPORTED, "heytap push service is not available");
        }
    }
}
