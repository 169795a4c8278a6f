/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry here serves.
 * Analytics is off in this build: nothing is recorded or sent.
 */
package com.umeng.analytics;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    /** Page collection modes; only the one the app passes. */
    public enum PageMode {
        AUTO
    }

    /** Does nothing: no page views are collected. */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
