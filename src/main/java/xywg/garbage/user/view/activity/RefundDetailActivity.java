/*
 * Opens the refund application screen: one ApplyRefundFragment in the common layout, handed with
 * the coupon order from the intent to a RefundPresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ApplyRefundFragment;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.RefundPresenter;
import xywg.garbage.user.util.NavigationUtil;

//申请退款
public class RefundDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ApplyRefundFragment fragment = (ApplyRefundFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is added only on first creation; adding again would stack a second copy in the
        // container.
        if (fragment == null) {
            fragment = ApplyRefundFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // The coupon order to refund; null when the caller put no "key_bean".
        MyCouponOrderDetailBean bean = getIntent().getParcelableExtra("key_bean");
        // The presenter is not kept in a field; it gets the order, possibly null, and the fragment
        // it drives.
        new RefundPresenter(this, bean, fragment);
    }
}
