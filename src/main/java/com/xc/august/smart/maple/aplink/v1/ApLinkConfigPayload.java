/*
 * Payload that carries network and server settings: the SSID and password, user data, a server
 * key, an AES key and a server path. fastjson writes and reads each one under the capitalised name
 * in its @JSONField annotation. Because it extends ApLinkPayload, a MAC field travels with them,
 * and the whole object is carried as the PL of an ApLinkCommand.
 */
package com.xc.august.smart.maple.aplink.v1;

import com.alibaba.fastjson.annotation.JSONField;

class ApLinkConfigPayload extends ApLinkPayload {
    @JSONField(name = "SSID")
    private String ssid;

    @JSONField(name = "Password")
    private String password;

    @JSONField(name = "Userdata")
    private String userData;

    @JSONField(name = "ServKey")
    private String servKey;

    @JSONField(name = "AESKey")
    private String aesKey;

    @JSONField(name = "ServPath")
    private String servPath;

    /**
     * Arguments are taken in field order and stored as given, with no checks for null or empty
     * values.
     */
    public ApLinkConfigPayload(
            String ssid,
            String password,
            String userData,
            String servKey,
            String aesKey,
            String servPath) {
        this.ssid = ssid;
        this.password = password;
        this.userData = userData;
        this.servKey = servKey;
        this.aesKey = aesKey;
        this.servPath = servPath;
    }

    /**
     * Leaves out aesKey, servPath and the inherited MAC.
     */
    @Override
    public String toString() {
        return "ApLinkConfigPayload{" +
                "ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", userData='" + userData + '\'' +
                ", servKey='" + servKey + '\'' +
                '}';
    }

    public String getAesKey() {
        return aesKey;
    }

    public String getPassword() {
        return password;
    }

    public String getServKey() {
        return servKey;
    }

    public String getServPath() {
        return servPath;
    }

    public String getSsid() {
        return ssid;
    }

    public String getUserData() {
        return userData;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServKey(String servKey) {
        this.servKey = servKey;
    }

    public void setServPath(String servPath) {
        this.servPath = servPath;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }
}
