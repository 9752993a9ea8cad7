// Stand-in for Huawei HMS Core (push and scan kit): no HMS Core here; QR codes are drawn and read with the served zxing core.
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
