/*
 * Lists the goods of one category. A GoodsListFragment is paired with a CategoryGoodsPresenter
 * that gets the category id and name from the launching intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.GoodsListFragment;
import xywg.garbage.user.presenter2.CategoryGoodsPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class GoodsListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation.
        GoodsListFragment goodsListFragment = (GoodsListFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (goodsListFragment == null) {
            goodsListFragment = GoodsListFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), goodsListFragment, R.id.common_fragment);
        }
        // The category id comes from "key_item_id" and defaults to -1; a missing "key_item_name"
        // gives null.
        int normalityId = getIntent().getIntExtra("key_item_id", -1);
        String normalityName = getIntent().getStringExtra("key_item_name");
        new CategoryGoodsPresenter(this, normalityId, normalityName, goodsListFragment);
    }

}
