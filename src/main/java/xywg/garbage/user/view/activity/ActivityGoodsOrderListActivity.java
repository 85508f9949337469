/*
 * Shows an OrderTabFragment with an ActivityOrderPagePresenter. On every resume it posts an
 * EventBusRefreshOrderListBean on the default EventBus.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.ActivityOrderPagePresenter;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.OrderTabFragment;

public class ActivityGoodsOrderListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A new fragment is created only when none is already attached to common_fragment, for
        // example after recreation.
        OrderTabFragment fragment = (OrderTabFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = OrderTabFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        ActivityOrderPagePresenter presenter = new ActivityOrderPagePresenter(this, fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires on first display as well as on each return to this screen.
        // ActivityCouponOrderListActivity posts the same event class, so subscribers of that type
        // receive both; only the message text differs.
        EventBus.getDefault().post(new EventBusRefreshOrderListBean("refresh ActivityGoods code list"));
    }
}
