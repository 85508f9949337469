package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.RefundProgressFragment;
import xywg.garbage.user.presenter2.CouponRedeemPresenter;
import xywg.garbage.user.util.NavigationUtil;

//退款结果
public class RefundResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A restored fragment is reused instead of adding another.
        RefundProgressFragment fragment = (RefundProgressFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = RefundProgressFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // key_info is "amount#reason" (or plain text), key_type the refund status (0 pending, 2
        // failed, else success) and key_order_type 0 for goods orders, 1 for coupon orders. Int
        // extras default to -1 and the info to null when absent.
        Intent intentIn = getIntent();
        String info = intentIn.getStringExtra("key_info");
        int type = intentIn.getIntExtra("key_type", -1);
        int couponOrderId = intentIn.getIntExtra("key_coupon_order_id", -1);
        int orderType = intentIn.getIntExtra("key_order_type", -1);
        new CouponRedeemPresenter(this, info, type, couponOrderId, orderType, fragment);
    }
}
