/*
 * Mall order list screen. A MyOrderListFragment2 goes into common_fragment under a
 * ProductOrderPresenter, which also receives a mall type taken from the intent. Every resume posts
 * an EventBusRefreshOrderListBean on the default EventBus.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.presenter2.ProductOrderPresenter;
import xywg.garbage.user.fragment.MyOrderListFragment2;
import xywg.garbage.user.util.NavigationUtil;

public class MyMallOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        MyOrderListFragment2 serviceOrderListFragment = (MyOrderListFragment2) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // A fragment restored after recreation is kept; only an empty container gets a fresh
        // MyOrderListFragment2.
        if (serviceOrderListFragment == null) {
            serviceOrderListFragment = MyOrderListFragment2.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), serviceOrderListFragment, R.id.common_fragment);
        }

        // Falls back to 0 when the intent carries no key_activity_mall_type.
        int activityMallType = getIntent().getIntExtra("key_activity_mall_type", 0);

        // set presenter
        ProductOrderPresenter presenter = new ProductOrderPresenter(MyMallOrderListActivity.this, activityMallType, serviceOrderListFragment);

    }//end method

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on each resume, so coming back to this screen, as well as first showing it, sends
        // a refresh event to subscribers of this type.
        EventBus.getDefault().post(new EventBusRefreshOrderListBean("refresh my code list"));
    }
}
