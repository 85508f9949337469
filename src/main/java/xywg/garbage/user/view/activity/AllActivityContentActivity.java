/*
 * Shows a HotActivityFragment and passes it, with the item id from the intent, to an
 * ActivityGoodsPresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.ActivityGoodsPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.HotActivityFragment;

public class AllActivityContentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A restored fragment is kept. A new one is created only on a fresh start.
        HotActivityFragment fragment = (HotActivityFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = HotActivityFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // -1 stands in when key_item_id is absent.
        int itemId = getIntent().getIntExtra("key_item_id", -1);
        ActivityGoodsPresenter presenter = new ActivityGoodsPresenter(this, itemId, fragment);
    }
}
