/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth), which no registry here serves.
 * The error that this stand-in's Tencent hands to IUiListener.onError when a share cannot be made.
 */
package com.tencent.tauth;

public class UiError {
    private final int code;
    private final String message;
    private final String detail;

    public UiError(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "UiError{code=" + code + ", message=" + message + ", detail=" + detail + "}";
    }
}
