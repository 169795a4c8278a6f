/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry here serves.
 * Sharing to Weibo is not available in this build. The IWBAPI handed out here:
 * - registerApp: keeps the AuthInfo locally and reports onInitSuccess at once (nothing contacted);
 * - isWBAppInstalled: always false, so the app shows its "Weibo not installed" message;
 * - shareMessage: hands the share to nothing (no other app is started, no network traffic).
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public final class WBAPIFactory {
    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Context context) {
        return new NoWeiboApi();
    }

    private static final class NoWeiboApi implements IWBAPI {
        private volatile AuthInfo authInfo;

        @Override
        public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
            this.authInfo = authInfo;
            if (listener != null) {
                listener.onInitSuccess();
            }
        }

        @Override
        public boolean isWBAppInstalled() {
            return false;
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            // Nothing to hand the share to; the caller only gets here if it ignores isWBAppInstalled().
        }
    }
}
