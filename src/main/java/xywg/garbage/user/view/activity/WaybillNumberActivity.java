/*
 * Hosts the ExpressWayBillFragment and passes it to an ExpressInfoPresenter, together with a
 * coupon order id and two strings read from the launching intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ExpressWayBillFragment;
import xywg.garbage.user.presenter2.ExpressInfoPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class WaybillNumberActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        ExpressWayBillFragment fragment = (ExpressWayBillFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ExpressWayBillFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(),fragment,R.id.common_fragment);
        }
        // -1 is the fallback when no coupon order id was supplied.
        int couponOrderId  = getIntent().getIntExtra("key_coupon_order_id", -1);
        // The value under key_phone_number goes to the presenter in the companyName position, and
        // key_address goes in the companyAddress position. Either is null if absent.
        String companyName = getIntent().getStringExtra("key_phone_number");
        String companyAddress = getIntent().getStringExtra("key_address");
        new ExpressInfoPresenter(this,couponOrderId,companyName,companyAddress,fragment);
    }
}
