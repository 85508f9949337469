/*
 * Web page hooks for ShareWebPresenter with two toolbar setups: a share toolbar built from content
 * text, and a sign toolbar that takes no argument. It also configures the WebView with a
 * WebJsBridge, loads URLs and forwards key presses. It shows a title given as JSON and opens web
 * pages, order confirmations or native screens.
 */
package xywg.garbage.user.contract;

import android.view.KeyEvent;

import xywg.garbage.user.common.WebJsBridge;
import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.presenter2.ShareWebPresenter;

public interface ShareWebView extends ResultCallback<ShareWebPresenter> {

    /**
     * True goes back inside the page when it can; false closes the page.
     */
    void handleBack(boolean loading);

    void close();

    void setupShareToolBar(String content);

    void configureWebView(WebJsBridge webJsBridge);

    void openWebPage(String pageJson);

    void setupSignToolBar();

    void loadUrl(String url);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void showWebTitle(String titleJson);

    void openConfirmOrder(String orderJson);

    void openNativePage(String pageName);
}
