/*
 * Coupon order list screen. It places a MyOrderFragment in common_fragment under a
 * CouponPresenter. Each time it comes to the foreground, it posts an EventBusRefreshOrderListBean
 * on the default EventBus.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.presenter2.CouponPresenter;
import xywg.garbage.user.fragment.MyOrderFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MyCouponOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        MyOrderFragment orderListFragment = (MyOrderFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // When no restored MyOrderFragment is found, a new one is created and inserted; otherwise
        // the existing one is reused.
        if (orderListFragment == null) {
            orderListFragment = MyOrderFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), orderListFragment, R.id.common_fragment);
        }

        // set presenter
        CouponPresenter presenter = new CouponPresenter(MyCouponOrderListActivity.this, orderListFragment);
    }//end method

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and every return from
        // another screen. Each post reaches whatever subscribers are registered for this event
        // type on the default bus.
        EventBus.getDefault().post(new EventBusRefreshOrderListBean("refresh my code list"));
    }
}
