/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth), which no registry here serves.
 * Sharing to QQ is not available in this build. createInstance() returns a local object without
 * contacting anything; shareToQQ and shareToQzone hand the share to nothing and answer at once,
 * on the calling thread, the way the SDK does when QQ is not installed: listener.onError with a
 * UiError. No network traffic, no other app is started.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    /** Error code reported to onError: the QQ app is not there to take the share. */
    private static final int ERROR_QQ_NOT_AVAILABLE = -6;

    private static volatile boolean sPermissionGranted;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** Only records the flag; nothing depends on it in this stand-in. */
    public static void setIsPermissionGranted(boolean granted, String deviceModel) {
        sPermissionGranted = granted;
    }

    /** Returns a local instance for the app id; nothing is contacted. */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Shares nothing: reports onError (QQ not available) to the listener, if one is given. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNotAvailable(listener, "shareToQQ");
    }

    /** Shares nothing: reports onError (QQ not available) to the listener, if one is given. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNotAvailable(listener, "shareToQzone");
    }

    private void reportNotAvailable(IUiListener listener, String what) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE, "QQ is not available",
                    what + " is not supported in this build (app id " + appId + ")"));
        }
    }
}
