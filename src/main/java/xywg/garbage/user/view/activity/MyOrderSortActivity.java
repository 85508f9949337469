/*
 * Sorted order overview screen. An AllMyOrderFragment is placed in common_fragment and handed,
 * together with this activity, to an OrderListPresenter3.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.OrderListPresenter3;
import xywg.garbage.user.fragment.AllMyOrderFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MyOrderSortActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        // set fragment
        AllMyOrderFragment fragment = (AllMyOrderFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // Reuses the AllMyOrderFragment the FragmentManager restored after a configuration change;
        // only when there is none is a new one created and inserted.
        if (fragment == null) {
            fragment = AllMyOrderFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }

        // set presenter
        OrderListPresenter3 presenter = new OrderListPresenter3(MyOrderSortActivity.this, fragment);

    }//end method

}
