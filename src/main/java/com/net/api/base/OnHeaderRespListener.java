package com.net.api.base;

/** Hears the error code that the cloud sends back with a call; 0 is success. */
public interface OnHeaderRespListener {
    void onHeadResp(int errorCode);
}
