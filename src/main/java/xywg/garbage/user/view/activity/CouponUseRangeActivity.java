/*
 * Lists the stores for a coupon. A StoreListFragment is paired with a StoreListPresenter that gets
 * four intent values identifying merchant, coupon, coupon order and a name.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.StoreListFragment;
import xywg.garbage.user.presenter2.StoreListPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class CouponUseRangeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation.
        StoreListFragment fragment = (StoreListFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = StoreListFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Int extras default to -1 and string extras to null when absent.
        int normalityId = getIntent().getIntExtra("key_merchant_Id", -1);
        int couponId = getIntent().getIntExtra("key_coupon_id", -1);
        String goodsOrderNumber = getIntent().getStringExtra("key_coupon_order_id");
        // The value read from "key_goods_type" is passed as the name argument, so launchers must
        // put it under exactly this key.
        String couponName = getIntent().getStringExtra("key_goods_type");
        new StoreListPresenter(this, normalityId, couponId, goodsOrderNumber, couponName, fragment);
    }

}
