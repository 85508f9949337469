/*
 * Shows one phone recycling order. A PhoneRecycleOrderDetailFragment fills common_fragment, and a
 * PhoneRecycleOrderPresenter is built from the activity, the fragment and an order id from the
 * intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.PhoneRecycleOrderPresenter;
import xywg.garbage.user.fragment.PhoneRecycleOrderDetailFragment;
import xywg.garbage.user.util.NavigationUtil;

public class PhoneRecycleOrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        PhoneRecycleOrderDetailFragment fragment = (PhoneRecycleOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // A restored fragment is reused; only when none is found is a new one created and
        // inserted.
        if (fragment == null) {
            fragment = PhoneRecycleOrderDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }

        // This extra is keyed "orderId" and defaults to 0 when absent.
        int id = getIntent().getIntExtra("orderId", 0);

        // set presenter
        PhoneRecycleOrderPresenter presenter = new PhoneRecycleOrderPresenter(PhoneRecycleOrderDetailActivity.this, fragment, id);
    }//end method

}
