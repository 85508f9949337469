/*
 * Shows a home-making order detail. A HomeMakingOrderDetailFragment goes in the common container,
 * and a HomeMakingOrderPresenter gets the item id from the intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.HomeMakingOrderDetailFragment;
import xywg.garbage.user.presenter2.HomeMakingOrderPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class HomeMakingOrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation instead of adding a duplicate.
        HomeMakingOrderDetailFragment fragment = (HomeMakingOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = HomeMakingOrderDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // This is -1 when "key_item_id" is missing; the presenter gets it unchecked.
        int itemId = getIntent().getIntExtra("key_item_id", -1);
        new HomeMakingOrderPresenter(this, itemId, fragment);
    }

}
