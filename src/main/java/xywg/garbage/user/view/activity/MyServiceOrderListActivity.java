/*
 * Service order list screen. A MyOrderFragment2 is placed in common_fragment under a
 * GarbageClassifyOrderPresenter, and each resume posts an EventBusRefreshOrderListBean on the
 * default EventBus.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.presenter2.GarbageClassifyOrderPresenter;
import xywg.garbage.user.fragment.MyOrderFragment2;
import xywg.garbage.user.util.NavigationUtil;

public class MyServiceOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        MyOrderFragment2 serviceOrderListFragment = (MyOrderFragment2) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // Only an empty container gets a new MyOrderFragment2; after recreation the restored
        // instance is reused.
        if (serviceOrderListFragment == null) {
            serviceOrderListFragment = MyOrderFragment2.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), serviceOrderListFragment, R.id.common_fragment);
        }

        // set presenter
        GarbageClassifyOrderPresenter presenter = new GarbageClassifyOrderPresenter(MyServiceOrderListActivity.this, serviceOrderListFragment, 0);

    }//end method

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on the first resume and on every return to this screen. Each post reaches all
        // subscribers of this event type on the default bus.
        EventBus.getDefault().post(new EventBusRefreshOrderListBean("refresh my code list"));
    }
}
