/*
 * Shows a MyOrderListFragment3 driven by a MyOrderListPresenter. Each time the screen resumes, it
 * posts an EventBusRefreshOrderListBean on the default EventBus for any subscriber of that event
 * type.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.MyOrderListPresenter;
import xywg.garbage.user.net.bean.EventBusRefreshOrderListBean;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.MyOrderListFragment3;

public class ActivityCouponOrderListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A fragment restored after recreation is reused. A new one is created only when the
        // lookup returns null.
        MyOrderListFragment3 fragment = (MyOrderListFragment3) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = MyOrderListFragment3.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        MyOrderListPresenter orderListPresenter = new MyOrderListPresenter(this, fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first launch, because onResume follows onCreate, and again when the user
        // comes back from another screen. ActivityGoodsOrderListActivity posts the same event
        // class, so the two differ only in this message text.
        EventBus.getDefault().post(new EventBusRefreshOrderListBean("refresh ActivityCoupon code list"));
    }
}
