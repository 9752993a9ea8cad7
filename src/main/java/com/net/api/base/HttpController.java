package com.net.api.base;

import io.grpc.Status;

public class HttpController {

    /** Why a call failed without an answer from the cloud. */
    public static class E {
        public final Status.Code code;
        public final String message;

        public E(Status status) {
            this.code = status.getCode();
            this.message = status.getDescription();
        }
    }
}
