package xywg.garbage.user.contract;

import android.view.KeyEvent;

import xywg.garbage.user.common.WebJsBridge;
import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ShareWebPresenter;

/**
 * Hooks for ShareWebPresenter, bound through ResultCallback.
 */
public interface ShareWebView extends ResultCallback<ShareWebPresenter> {

    /**
     * Takes a flag, yet hideLoading is also a separate hook.
     */
    void showLoading(boolean loading);

    void finishPage();

    void shareToWeChat(String content);

    void loadUrl(WebJsBridge webJsBridge);

    void showPageTitle(String title);

    void hideLoading();

    void openUrl(String imgSource);

    /**
     * Same signature as Activity.onKeyDown, so an activity implementing this view satisfies it
     * with its own override.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    void showToast(String message);

    void setTitle(String title);

    void setUrl(String url);
}
