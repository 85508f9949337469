/*
 * Hosts an untitled web fragment and passes calls from the page to a NoTitleWebPresenter, built in
 * onCreate from the page name and an item id in the intent. Dialing is the one call done here,
 * posted to the UI thread. The order, native-page and web-page methods delegate, so they need
 * onCreate to have run.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.WebViewFragment;
import xywg.garbage.user.presenter2.NoTitleWebPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class WebViewNoTitleActivity extends BaseActivity {

    public void callPhone(final String phone) {
        // The Thread is used only as a Runnable: runOnUiThread runs its run method on the main
        // thread, and no new thread is ever started.
        runOnUiThread(new Thread() {
            @Override
            public void run() {
                NavigationUtil.callPhone(WebViewNoTitleActivity.this, phone);
            }
        });
    }

    public void openConfirmOrderPage(String orderJson) {
        presenter.openConfirmOrderPage(orderJson);
    }

    public void openNativePage(String pageName) {
        presenter.openNativePage(pageName);
    }

    public void openWebViewPage(String pageJson) {
        presenter.openWebViewPage(pageJson);
    }

    private NoTitleWebPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        WebViewFragment fragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = WebViewFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        String pageName = getIntent().getStringExtra("web_view_url");
        // A missing item id becomes -1.
        int itemId = getIntent().getIntExtra("key_item_id", -1);
        presenter = new NoTitleWebPresenter(this, pageName, itemId,fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go wholly to the presenter, and its result is returned as is, with no
        // fallback to the default handling.
        return presenter.dispatchKeyDown(keyCode, event);
    }
}
