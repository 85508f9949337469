/*
 * Opens the detail view of one order. The detail fragment is reused or created in the common
 * container, and a presenter is built with it and the order id taken from the intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ToThrowOrderDetailFragment;
import xywg.garbage.user.presenter2.ThrowOrderDetailPresenter;
import xywg.garbage.user.util.NavigationUtil;

/**
 * 系统下单 订单详情
 *
 */

public class ToThrowMyOrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        ToThrowOrderDetailFragment fragment = (ToThrowOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ToThrowOrderDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Without an orderId extra the id falls back to 0, which reaches the presenter like any
        // other id.
        int orderId = getIntent().getIntExtra("orderId", 0);
        new ThrowOrderDetailPresenter(this, fragment,orderId);
    }
}
