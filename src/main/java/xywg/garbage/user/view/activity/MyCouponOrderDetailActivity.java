/*
 * Shows one coupon order in detail. A MyCouponOrderDetailFragment fills common_fragment, and a
 * CouponOrderPresenter4 is built from the activity, the order id read from the intent and the
 * fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.CouponOrderPresenter4;
import xywg.garbage.user.fragment.MyCouponOrderDetailFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MyCouponOrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        MyCouponOrderDetailFragment fragment = (MyCouponOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // Reuses the restored fragment after a configuration change; a new one is inserted only
        // when none is present.
        if (fragment == null) {
            fragment = MyCouponOrderDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Without a key_item_id extra, the presenter is given -1.
        int id = getIntent().getIntExtra("key_item_id", -1);

        // set presenter
        CouponOrderPresenter4 presenter = new CouponOrderPresenter4(MyCouponOrderDetailActivity.this, id, fragment);
    }//end method

}
