/*
 * Base payload that holds the device MAC and serialises it as the JSON field "MAC"; subclasses add
 * their own fields.
 */
package com.xc.august.smart.maple.aplink.v1;

import com.alibaba.fastjson.annotation.JSONField;

class ApLinkPayload {
    @JSONField(name = "MAC")
    private String MAC;

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }
}
