/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 * Holds the app key, redirect URL and scope given to IWBAPI.registerApp; nothing is sent anywhere.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    @Override
    public String toString() {
        return "AuthInfo{appKey=" + appKey + ", redirectUrl=" + redirectUrl + ", scope=" + scope + "}";
    }
}
