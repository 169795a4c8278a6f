/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 * A plain holder for the parts of one share; this stand-in never sends it anywhere.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public WebpageObject mediaObject;

    public WeiboMultiMessage() {
    }
}
