/*
 * Stand-in for the GroMore/Pangle mediation ad SDK (com.bytedance.msdk), which no registry here
 * serves. It only holds the settings that AdSplashActivity.InitAllBase passes; nothing is sent
 * anywhere and no ad is ever loaded or shown.
 */
package com.bytedance.msdk.api.v2;

public final class GMAdConfig {
    private final String appId;
    private final String appName;
    private final boolean openAdnTest;
    private final boolean debug;
    private final GMPangleOption pangleOption;

    private GMAdConfig(Builder b) {
        this.appId = b.appId;
        this.appName = b.appName;
        this.openAdnTest = b.openAdnTest;
        this.debug = b.debug;
        this.pangleOption = b.pangleOption;
    }

    @Override
    public String toString() {
        return "GMAdConfig{appId=" + appId + ", appName=" + appName + ", openAdnTest=" + openAdnTest
                + ", debug=" + debug + ", pangleOption=" + pangleOption + "}";
    }

    public static final class Builder {
        private String appId;
        private String appName;
        private boolean openAdnTest;
        private boolean debug;
        private GMPangleOption pangleOption;

        public Builder() {
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            this.openAdnTest = openAdnTest;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPangleOption(GMPangleOption pangleOption) {
            this.pangleOption = pangleOption;
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig(this);
        }
    }
}
