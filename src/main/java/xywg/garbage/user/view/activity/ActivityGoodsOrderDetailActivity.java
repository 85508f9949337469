/*
 * Hosts a MyOrderDetailFragment2 and passes it, with the item id taken from the intent, to an
 * OrderDetailPresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.OrderDetailPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.MyOrderDetailFragment2;

public class ActivityGoodsOrderDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // The lookup comes first so a restored fragment is reused instead of duplicated.
        MyOrderDetailFragment2 fragment = (MyOrderDetailFragment2) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = MyOrderDetailFragment2.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // A missing key_item_id yields -1.
        int itemId = getIntent().getIntExtra("key_item_id", -1);
        OrderDetailPresenter presenter = new OrderDetailPresenter(this,  itemId, fragment);
    }
}
