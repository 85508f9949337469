/*
 * Shows one order in detail. A MyOrderDetailFragment fills common_fragment, and a MyOrderPresenter
 * is built from the activity, the order id read from the intent and the fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.MyOrderPresenter;
import xywg.garbage.user.fragment.MyOrderDetailFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MyOrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        MyOrderDetailFragment fragment = (MyOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // The lookup prevents a second fragment after recreation: the restored one is used, and a
        // new one is made only when none is found.
        if (fragment == null) {
            fragment = MyOrderDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }

        // Without a key_item_id extra, -1 is handed to the presenter.
        int id = getIntent().getIntExtra("key_item_id", -1);

        // set presenter
        MyOrderPresenter presenter = new MyOrderPresenter(MyOrderDetailActivity.this, id, fragment);

    }//end method


}
