/*
 * Envelope for an ApLink message that fastjson maps to a JSON object with a numeric "CID" command
 * id and a "PL" payload, where T is any ApLinkPayload subclass.
 */
package com.xc.august.smart.maple.aplink.v1;

import com.alibaba.fastjson.annotation.JSONField;

class ApLinkCommand<T extends ApLinkPayload> {
    @JSONField(name = "CID")
    private int id;

    @JSONField(name = "PL")
    private T payload;

    /**
     * Reads the MAC from the payload, or gives null when no payload is set.
     */
    public String getMac() {
        return payload != null ? payload.getMAC() : null;
    }

    @Override
    public String toString() {
        return "ApLinkCommand{" +
                "id='" + id + '\'' +
                ", payload=" + payload +
                '}';
    }

    public int getId() {
        return id;
    }

    public T getPayload() {
        return payload;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }
}
