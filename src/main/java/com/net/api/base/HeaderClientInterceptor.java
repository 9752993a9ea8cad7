/*
 * Wraps each call made through a channel that uses this interceptor. When the call starts, the
 * header map's entries are added to the outgoing metadata, and the response listener is wrapped so
 * that errcode is read from the response headers and then from the trailers. On close, a code
 * found in either place goes to onCode, which may renew the token before the listener hears it. A
 * call that closes with no code and a non-OK status goes to onFailure instead. Subclasses change
 * how codes are delivered by overriding onCode.
 */
package com.net.api.base;

import java.util.Map;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

/**
 * Sends the header map with each call and hands the error code that the cloud answers in its
 * headers or trailers to the listener, on the main thread. An expired access token (200) is
 * refreshed first through GrpcCache; the listener then hears 200 and makes its call again, or hears
 * the code that the refresh failed with.
 */
public class HeaderClientInterceptor implements ClientInterceptor {
    /**
     * The ASCII marshaller hands the value back as text, and onClose turns that text into a number
     * with Integer.parseInt.
     */
    public static final Metadata.Key<String> ERROR_CODE = Metadata.Key.of("errcode", Metadata.ASCII_STRING_MARSHALLER);
    public static final int TOKEN_EXPIRED = 200;

    private final Map<String, String> headerMap;
    protected final OnHeaderRespListener listener;

    public HeaderClientInterceptor(Map<String, String> headerMap, OnHeaderRespListener listener) {
        this.headerMap = headerMap;
        this.listener = listener;
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method,
                                                               CallOptions callOptions, Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                // With a null map, the call goes out with only the headers it already carries;
                // RefreshTokenInterceptor passes null.
                if (headerMap != null) {
                    for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                        headers.put(Metadata.Key.of(entry.getKey(), Metadata.ASCII_STRING_MARSHALLER), entry.getValue());
                    }
                }
                super.start(new ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {
                    // Kept from the response headers so that onClose can fall back to it when the
                    // trailers carry no errcode; when both carry one, the trailers' code wins.
                    private String headerCode;

                    @Override
                    public void onHeaders(Metadata headers) {
                        headerCode = headers.get(ERROR_CODE);
                        super.onHeaders(headers);
                    }

                    @Override
                    public void onClose(Status status, Metadata trailers) {
                        String code = trailers.get(ERROR_CODE);
                        if (code == null) code = headerCode;
                        // A code takes precedence over the status. For example, a trailer errcode
                        // of "200" on a call that failed reaches onCode only, never onFailure.
                        // Both branches run before super.onClose, so the listener is handled ahead
                        // of the wrapped listener's close.
                        if (code != null) {
                            onCode(Integer.parseInt(code));
                        } else if (!status.isOk()) {
                            onFailure(status);
                        }
                        super.onClose(status, trailers);
                    }
                }, headers);
            }
        };
    }

    protected void onCode(int code) {
        if (listener == null) return;
        // Runs on the thread that delivers the close, so a refresh blocks it. heard is 200 after a
        // successful refresh, or else the refresh's own code, for example 400 when no account is
        // saved.
        int heard = code == TOKEN_EXPIRED ? GrpcCache.getInstance().refresh() : code;
        Pcall.onMain(() -> listener.onHeadResp(heard));
    }

    protected void onFailure(Status status) {
        // Only an HttpRespCallBack can hear a failure; a plain OnHeaderRespListener is told
        // nothing when a call closes without a code.
        if (listener instanceof HttpRespCallBack) {
            Pcall.onMain(() -> ((HttpRespCallBack<?>) listener).onFail(new HttpController.E(status)));
        }
    }
}
