// Stand-in for the OPPO heytap push SDK (com.heytap.msp.push): no heytap push service here, so push is not supported.
package com.heytap.msp.push.mode;

public class DataMessage {
    private String title;
    private String content;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
