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
    }

    @Override
    public void onError(Throwable e) {
        Log.e("grpc", "call failed", e);
    }

    @Override
    public void onCompleted() {
    }
}
