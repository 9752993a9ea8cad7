// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no Xiaomi push service here, so no registration result arrives.
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's message also carries an id, title and description; this stub keeps five fields.
 */
public class MiPushMessage {
    private String content;
    private String topic;
    private String alias;
    private String userAccount;
    private Map<String, String> extra = new HashMap<>();

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getUserAccount() { return userAccount; }
    public void setUserAccount(String userAccount) { this.userAccount = userAccount; }
    public Map<String, String> getExtra() { return extra; }
    public void setExtra(Map<String, String> extra) { this.extra = extra; }
}
