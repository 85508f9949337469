/*
 * Shows one supermarket order's details. A SupermarketOrderDetailFragment in the common container
 * is driven by an OrderDetailPresenter, which receives the order id from the launching Intent.
 */
package xywg.garbage.user.supermarket.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.exchange.OrderDetailPresenter;
import xywg.garbage.user.supermarket.order.SupermarketOrderDetailFragment;
import xywg.garbage.user.util.NavigationUtil;

public final class SupermarketOrderDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        // Reuses a fragment restored into the container so that recreation does not stack a second
        // one.
        SupermarketOrderDetailFragment fragment = (SupermarketOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = SupermarketOrderDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Without a "key_item_id" extra the id is -1, and the presenter receives that value
        // unchanged.
        int orderId = getIntent().getIntExtra("key_item_id", -1);
        new OrderDetailPresenter(this, orderId, fragment);
    }
}
