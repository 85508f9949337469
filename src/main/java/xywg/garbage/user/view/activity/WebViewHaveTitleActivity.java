/*
 * Hosts a titled web fragment and routes calls from the page to a ShareWebPresenter. onCreate
 * reads the page name, service item data and person id from the intent and builds the presenter.
 * The title, order, native-page and web-page bridge methods and onKeyDown all delegate to it, so
 * they depend on onCreate having run first. callPhone is the only call handled here.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.WebViewFragment2;
import xywg.garbage.user.presenter2.ShareWebPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class WebViewHaveTitleActivity extends BaseActivity {

    public void callPhone(String phone) {
        // The page's bridge calls in on its own thread, and the dialog needs the UI thread.
        runOnUiThread(() -> NavigationUtil.callPhone(this, phone));
    }

    /**
     * Forwards to the presenter set in onCreate; before that the field is still null.
     */
    public void showWebTitle(String titleJson) {
        presenter.showWebTitle(titleJson);
    }

    public void openConfirmOrder(String orderJson) {
        presenter.openConfirmOrder(orderJson);
    }

    public void openNativePage(String pageName) {
        presenter.openNativePage(pageName);
    }

    public void openWebPage(String pageJson) {
        presenter.openWebPage(pageJson);
    }

    /**
     * Assigned once in onCreate and read by the bridge methods and onKeyDown.
     */
    private ShareWebPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        WebViewFragment2 fragment = (WebViewFragment2) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = WebViewFragment2.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        String activityContent = getIntent().getStringExtra("service_item_data");
        // The person id falls back to 0 when the intent lacks it.
        int persionId = getIntent().getIntExtra("key_person_id", 0);
        String pageName = getIntent().getStringExtra("web_view_url");
        presenter = new ShareWebPresenter(this, pageName, activityContent, persionId, fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press, back included, goes to the presenter, and its return value alone
        // decides whether the event is handled; super.onKeyDown is not called.
        return presenter.dispatchKeyDown(keyCode, event);
    }
}
