/*
 * Shows a result page. The RefundResultFragment is reused or created in the common container, and
 * a SubmitPresenter receives it along with the tab index, info text, type, coupon order id, order
 * type and order code read from the intent.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.RefundResultFragment;
import xywg.garbage.user.presenter2.SubmitPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class ToThrowSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        RefundResultFragment fragment = (RefundResultFragment ) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = RefundResultFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }

        // The tab index falls back to 0, while the other three int extras fall back to -1 when
        // absent. Missing string extras come back null.
        int selectedTabIndex = getIntent().getIntExtra("tab_select", 0);
        Intent intentIn = getIntent();
        int orderType= intentIn.getIntExtra("key_order_type",-1);
        int couponOrderId = intentIn.getIntExtra("key_coupon_order_id",-1);
        int type = intentIn.getIntExtra("key_type",-1);
        String info = intentIn.getStringExtra("key_info");
        String orderCode = intentIn.getStringExtra("key_order_code");
        // The argument order differs from the read order: info precedes type, and couponOrderId
        // comes before orderType. Keep it matched to the constructor.
        new SubmitPresenter(this, fragment, selectedTabIndex,info, type,couponOrderId,orderType,orderCode);
    }
}
