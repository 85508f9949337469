/*
 * Hosts a MyCouponOrderDetailFragment2 and passes it, with the item id from the intent, to a
 * CouponOrderDetailPresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.CouponOrderDetailPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.MyCouponOrderDetailFragment2;

public class ActivityCouponOrderDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Looking the fragment up first keeps a restored instance instead of adding a new one over
        // it.
        MyCouponOrderDetailFragment2 fragment = (MyCouponOrderDetailFragment2) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = MyCouponOrderDetailFragment2.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Falls back to -1 when key_item_id is missing.
        int itemId = getIntent().getIntExtra("key_item_id", -1);
        CouponOrderDetailPresenter presenter = new CouponOrderDetailPresenter(this,  itemId, fragment);
    }
}
