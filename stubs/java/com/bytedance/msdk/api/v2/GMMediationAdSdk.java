/*
 * Stand-in for the GroMore/Pangle mediation ad SDK (com.bytedance.msdk), which no registry here
 * serves. initialize() always succeeds at once and locally: it keeps the config and returns,
 * without any network traffic. This stand-in never loads or shows an ad.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;

public final class GMMediationAdSdk {
    private static volatile GMAdConfig sConfig;

    private GMMediationAdSdk() {
    }

    /** Keeps the config and returns; nothing is contacted and no ad will follow. */
    public static void initialize(Context context, GMAdConfig config) {
        sConfig = config;
    }
}
