/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 * A plain holder for the text part of a share; this stand-in never sends it anywhere.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String identify;
    public String text;
    public String actionUrl;

    public TextObject() {
    }
}
