/*
 * Sets up a web page without a title bar and passes page requests from it to the view. start
 * builds a script bridge holding the hosting activity and the type value, then has the view
 * install it and load the url. The remaining methods forward navigation and key events to the view
 * unchanged.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;
import android.view.KeyEvent;

import xywg.garbage.user.contract.NoTitleWebPresenterApi;
import xywg.garbage.user.contract.NoTitleWebView;
import xywg.garbage.user.common.WebJsBridge;
import xywg.garbage.user.request.IdleRequest;
import xywg.garbage.user.view.activity.WebViewNoTitleActivity;

public class NoTitleWebPresenter extends BasePresenter implements NoTitleWebPresenterApi {

    private NoTitleWebView view;

    private String url;
    private int type;

    private IdleRequest model;

    public NoTitleWebPresenter(Context context, String url, int type, NoTitleWebView view) {
        super(context);
        this.view = view;
        this.url = url;
        this.type = type;
        view.setPresenter(this);
        if (model == null) {
            model = new IdleRequest(context);
        }
    }

    @Override
    public void start() {
        WebJsBridge bridge = new WebJsBridge();
        // context must be a WebViewNoTitleActivity; otherwise this cast throws when the page
        // starts.
        bridge.noTitleActivity = (WebViewNoTitleActivity) context;
        bridge.activityId = type;

        view.setupWebView(bridge);
        view.loadUrl(url);
    }

    public void closeIfNotList() {
        // Every page except the fixed recruit-list address is closed here; on that address the
        // call does nothing.
        if (!url.equals("https://www.recycle-app.example/garbage_h5/#/recruit/list")) {
            view.finishPage();
        }
    }

    public void openConfirmOrderPage(String orderJson) {
        view.openConfirmOrderPage(orderJson);
    }

    public void openWebViewPage(String pageJson) {
        view.openWebViewPage(pageJson);
    }

    public void openNativePage(String pageName) {
        view.openNativePage(pageName);
    }

    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        return view.onKeyDown(keyCode, event);
    }
}
