/*
 * Stand-in for the GroMore/Pangle mediation ad SDK (com.bytedance.msdk), which no registry here
 * serves. It only holds the Pangle options that AdSplashActivity.InitAllBase passes; none of them
 * has any effect, since this stand-in never loads or shows an ad.
 */
package com.bytedance.msdk.api.v2;

import java.util.Arrays;

public final class GMPangleOption {
    private final boolean allowShowNotify;
    private final boolean useTextureView;
    private final int titleBarTheme;
    private final int[] directDownloadNetworkTypes;

    private GMPangleOption(Builder b) {
        this.allowShowNotify = b.allowShowNotify;
        this.useTextureView = b.useTextureView;
        this.titleBarTheme = b.titleBarTheme;
        this.directDownloadNetworkTypes = b.directDownloadNetworkTypes;
    }

    @Override
    public String toString() {
        return "GMPangleOption{allowShowNotify=" + allowShowNotify + ", useTextureView=" + useTextureView
                + ", titleBarTheme=" + titleBarTheme
                + ", directDownloadNetworkTypes=" + Arrays.toString(directDownloadNetworkTypes) + "}";
    }

    public static final class Builder {
        private boolean allowShowNotify;
        private boolean useTextureView;
        private int titleBarTheme;
        private int[] directDownloadNetworkTypes = new int[0];

        public Builder() {
        }

        public Builder setAllowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder setIsUseTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        public Builder setTitleBarTheme(int titleBarTheme) {
            this.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... networkTypes) {
            this.directDownloadNetworkTypes = networkTypes == null ? new int[0] : networkTypes.clone();
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption(this);
        }
    }
}
