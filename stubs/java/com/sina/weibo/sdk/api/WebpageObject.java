/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 * A plain holder for the web-page part of a share; this stand-in never sends it anywhere.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;
    public String defaultText;

    public WebpageObject() {
    }
}
