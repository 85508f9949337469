/*
 * Shows one coupon code in detail. A MyCouponCodeDetailFragment fills the common_fragment
 * container, and a CouponOrderDetailPresenter2 is built from the activity, the
 * MyCouponOrderDetailBean passed under key_bean and the fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponOrderDetailPresenter2;
import xywg.garbage.user.fragment.MyCouponCodeDetailFragment;
import xywg.garbage.user.util.NavigationUtil;

public class LookOverCouponCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        MyCouponCodeDetailFragment restaurantFragment = (MyCouponCodeDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // The lookup comes first so that a copy restored by the FragmentManager is reused rather
        // than joined by a second, freshly inserted one.
        if (restaurantFragment == null) {
            restaurantFragment = MyCouponCodeDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), restaurantFragment, R.id.common_fragment);
        }

        // A missing key_bean extra gives null here, and that null goes straight to the presenter.
        MyCouponOrderDetailBean myCouponOrderDetailBean = getIntent().getParcelableExtra("key_bean");

        // set presenter
        CouponOrderDetailPresenter2 presenter = new CouponOrderDetailPresenter2(LookOverCouponCodeActivity.this, myCouponOrderDetailBean, restaurantFragment);
    }//end method

}
