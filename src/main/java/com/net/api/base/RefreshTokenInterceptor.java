package com.net.api.base;

/** For the token refresh itself: the listener hears the code at once, on the calling thread. */
public class RefreshTokenInterceptor extends HeaderClientInterceptor {

    public RefreshTokenInterceptor(OnHeaderRespListener listener) {
        super(null, listener);
    }

    @Override
    protected void onCode(int code) {
        if (listener != null) listener.onHeadResp(code);
    }
}
