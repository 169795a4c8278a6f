/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth), which no registry here serves.
 * The callback interface that Tencent.shareToQQ / shareToQzone report the outcome to.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
