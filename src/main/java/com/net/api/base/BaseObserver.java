package com.net.api.base;

import android.util.Log;

import io.grpc.stub.StreamObserver;

/**
 * Receives the answer of a call made with Pcall. start runs on the calling thread before the call;
 * onNext and onError run on the main thread.
 */
public abstract class BaseObserver<T> implements StreamObserver<T> {

    public void start() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("grpc", "call failed", e);
        onFailure(e, String.valueOf(e.getMessage()));
    }

    /** The answer, as onNext receives it. */
    public void onSuccess(T t) {
    }

    /** The failure, as onError receives it, with its message. */
    public void onFailure(Throwable e, String errorMsg) {
    }

    @Override
    public void onCompleted() {
    }
}
