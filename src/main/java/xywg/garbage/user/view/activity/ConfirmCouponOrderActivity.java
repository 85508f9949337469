/*
 * Hosts the coupon order confirmation and payment screen. It hands the ConfirmCouponOrderBean from
 * the intent and a ConfirmCouponOrderFragment to a CouponOrderPayPresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ConfirmCouponOrderFragment;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.presenter2.CouponOrderPayPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class ConfirmCouponOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation rather than adding another.
        ConfirmCouponOrderFragment fragment = (ConfirmCouponOrderFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ConfirmCouponOrderFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Null if "key_bean" was absent.
        ConfirmCouponOrderBean bean = getIntent().getParcelableExtra("key_bean");
        // The activity itself fills both of the first two constructor arguments.
        new CouponOrderPayPresenter(this, this, bean, fragment);
    }
}
