package com.net.api.base;

import android.util.Log;

import user.RefreshToken;

/**
 * Keeps the account and refresh token of the login, and renews the access token with them when the
 * cloud answers that it has expired.
 */
public class GrpcCache {

    public interface GrpcListener {
        void onRefresh(String accessToken, String refreshToken);
    }

    /** Heard when a refresh has no account to renew or gets no answer. */
    public static final int REFRESH_FAILED = 400;

    private static final GrpcCache INSTANCE = new GrpcCache();

    private String account;
    private String countryCode;
    private String refreshToken;
    private GrpcListener listener;

    public static GrpcCache getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String account, String countryCode, String refreshToken) {
        this.account = account;
        this.countryCode = countryCode;
        this.refreshToken = refreshToken;
    }

    public synchronized void setListener(GrpcListener listener) {
        this.listener = listener;
    }

    /** Renews the tokens; returns 200 when done, else the error code to hear instead. */
    synchronized int refresh() {
        if (account == null || refreshToken == null || refreshToken.isEmpty()) return REFRESH_FAILED;
        int[] code = {0};
        try {
            RefreshToken.Resp resp = RpcManager.getInstance().refreshToken(account, countryCode, refreshToken, c -> code[0] = c);
            refreshToken = resp.getRefreshToken();
            if (listener != null) listener.onRefresh(resp.getAccessToken(), resp.getRefreshToken());
            return HeaderClientInterceptor.TOKEN_EXPIRED;
        } catch (Exception e) {
            Log.e("grpc", "token refresh failed", e);
            return code[0] != 0 ? code[0] : REFRESH_FAILED;
        }
    }
}
