package com.xc.august.smart.maple.aplink.v1;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Marker for API responses which need to be checked.
 */
abstract class ApLinkResponse<T extends ApLinkPayload> extends ApLinkCommand<T> {
    @JSONField(name = "RC")
    // set to invalid code
    private int resultCode = -1;

    @Override
    public String toString() {
        return getClass().getSimpleName() +
                "{" +
                "resultCode=" + resultCode +
                "} " + super.toString();
    }

    /**
     * @return {@code true} if and only if the response message is valid.
     */
    public boolean isValid() {
        // Validate correctness.
        return resultCode == 0 && getId() == originalId();
    }

    /**
     * Returns the CID of the original Request associated with this response.
     *
     * @return CID of the original Request
     */
    public abstract int originalId();

    public int getResultCode() {
        return resultCode;
    }

    /**
     * @return {@code false} if the result code reports the message type as unsupported.
     */
    public boolean isSupported() {
        return resultCode != 2;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
