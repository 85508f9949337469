/*
 * Web page hooks for NoTitleWebPresenter. They set up the WebView with a WebJsBridge, load a URL
 * and forward key presses. They also open confirm-order or web pages from JSON, and native pages
 * from a page name.
 */
package xywg.garbage.user.contract;

import android.view.KeyEvent;

import xywg.garbage.user.common.WebJsBridge;
import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.NoTitleWebPresenter;

public interface NoTitleWebView extends ResultCallback<NoTitleWebPresenter> {

    void setupWebView(WebJsBridge webJsBridge);

    void finishPage();

    void loadUrl(String url);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void openConfirmOrderPage(String orderJson);

    void openWebViewPage(String pageJson);

    void openNativePage(String pageName);
}
