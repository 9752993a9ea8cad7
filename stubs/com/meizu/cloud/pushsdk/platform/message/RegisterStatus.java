// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): no Flyme push service here, so no status arrives.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {
    private String pushId;

    public String getPushId() { return pushId; }
    public void setPushId(String pushId) { this.pushId = pushId; }
}
