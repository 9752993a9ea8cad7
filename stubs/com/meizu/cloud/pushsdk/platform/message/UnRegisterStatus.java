// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): no Flyme push service here, so no status arrives.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {
    private boolean unRegisterSuccess;

    public boolean isUnRegisterSuccess() { return unRegisterSuccess; }
    public void setUnRegisterSuccess(boolean unRegisterSuccess) { this.unRegisterSuccess = unRegisterSuccess; }
}
