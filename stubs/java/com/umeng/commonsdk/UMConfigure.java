/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk), which no registry here serves.
 * Analytics is off in this build: init() records nothing, sends nothing and returns at once.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    /** Device type the app passes to init(); the value only needs to be a constant here. */
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    /** Does nothing: no analytics are collected or sent. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
