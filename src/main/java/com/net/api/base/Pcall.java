/*
 * Builds the gRPC method for a protobuf request from the request's own file descriptor, then runs
 * it on a given channel, either blocking or asynchronously. method finds the service PPRpc and its
 * PCall method in the request's .proto file and loads the response class by name beside the
 * request class. It caches the finished descriptor per request class. The asynchronous path sends
 * each observer callback through onMain, so the observer's onNext, onError and onCompleted run on
 * the main thread.
 */
package com.net.api.base;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

import java.util.concurrent.ConcurrentHashMap;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

/**
 * One call of a message unit's service: /&lt;Unit&gt;.PPRpc/PCall, found from the request's own
 * descriptor, with the unit's Req and Resp as the messages.
 */
public class Pcall<Req extends Message, Resp extends Message> {

    /**
     * Keyed by the request's class. Two threads that meet a new class at once may both build a
     * descriptor; the later put replaces the earlier one.
     */
    private static final ConcurrentHashMap<Class<?>, MethodDescriptor<?, ?>> METHODS = new ConcurrentHashMap<>();

    public Resp basePcall(Req req, Channel channel) throws Exception {
        return ClientCalls.blockingUnaryCall(channel, method(req), CallOptions.DEFAULT, req);
    }

    public void basePcall(Req req, Channel channel, BaseObserver<Resp> observer) {
        // Runs before the method lookup, so start is called even when the lookup fails and onError
        // follows.
        observer.start();
        MethodDescriptor<Req, Resp> method;
        try {
            method = method(req);
        } catch (Exception e) {
            // A lookup failure is reported through the observer on the main thread instead of
            // being thrown to the caller.
            onMain(() -> observer.onError(e));
            return;
        }
        ClientCalls.asyncUnaryCall(channel.newCall(method, CallOptions.DEFAULT), req, new StreamObserver<Resp>() {
            @Override
            public void onNext(Resp value) {
                onMain(() -> observer.onNext(value));
            }

            @Override
            public void onError(Throwable t) {
                onMain(() -> observer.onError(t));
            }

            @Override
            public void onCompleted() {
                onMain(observer::onCompleted);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private MethodDescriptor<Req, Resp> method(Req req) throws ReflectiveOperationException {
        MethodDescriptor<?, ?> known = METHODS.get(req.getClass());
        if (known == null) {
            Descriptors.MethodDescriptor call = req.getDescriptorForType().getFile()
                    .findServiceByName("PPRpc").findMethodByName("PCall");
            // The response class is taken to be nested in the same outer class as the request and
            // named after PCall's output type. For example, an output type named Resp in the outer
            // class RefreshToken gives RefreshToken$Resp.
            Class<?> respClass = Class.forName(req.getClass().getEnclosingClass().getName() + "$"
                    + call.getOutputType().getName(), true, req.getClass().getClassLoader());
            // The default instance is fetched by reflection because only the class is known here;
            // the marshaller uses it to parse responses.
            Message respDefault = (Message) respClass.getMethod("getDefaultInstance").invoke(null);
            known = MethodDescriptor.<Req, Resp>newBuilder()
                    .setType(MethodDescriptor.MethodType.UNARY)
                    .setFullMethodName(MethodDescriptor.generateFullMethodName(call.getService().getFullName(), call.getName()))
                    .setRequestMarshaller(ProtoUtils.marshaller((Req) req.getDefaultInstanceForType()))
                    .setResponseMarshaller(ProtoUtils.marshaller((Resp) respDefault))
                    .build();
            METHODS.put(req.getClass(), known);
        }
        return (MethodDescriptor<Req, Resp>) known;
    }

    static void onMain(Runnable action) {
        // post always queues the action for later, even when the caller is already on the main
        // thread, so the action never runs inline.
        new Handler(Looper.getMainLooper()).post(action);
    }
}
