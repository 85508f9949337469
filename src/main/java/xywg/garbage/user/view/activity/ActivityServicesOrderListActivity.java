/*
 * Shows a MyOrderListFragment6 driven by a GarbageClassifyOrderPresenter that receives the
 * requested tab position. Unlike the other order-list screens here, it posts no refresh event on
 * resume.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.GarbageClassifyOrderPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.MyOrderListFragment6;

public class ActivityServicesOrderListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A new fragment is made only when none has been restored into the common container.
        MyOrderListFragment6 fragment = (MyOrderListFragment6) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = MyOrderListFragment6.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Falls back to tab position 0 when tab_select is missing.
        int selectedTabPosition = getIntent().getIntExtra("tab_select", 0);
        GarbageClassifyOrderPresenter presenter = new GarbageClassifyOrderPresenter(this, fragment, selectedTabPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
