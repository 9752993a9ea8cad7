// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): no Flyme push service here, so no status arrives.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {
    private String alias;

    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
}
