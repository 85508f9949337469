/*
 * Shows the detail page for one item id with a GoodsDetailFragment5 and a GoodsDetailPresenter3.
 * The presenter is held in a field so that onNewIntent can make it load again.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.GoodsDetailFragment5;
import xywg.garbage.user.presenter2.GoodsDetailPresenter3;
import xywg.garbage.user.util.NavigationUtil;

public class GoodsDetailActivity extends BaseActivity {
    /**
     * Assigned in onCreate; onNewIntent depends on it being set first.
     */
    GoodsDetailPresenter3 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        GoodsDetailFragment5 detailFragment5 = (GoodsDetailFragment5) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (detailFragment5 == null) {
            detailFragment5 = GoodsDetailFragment5.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), detailFragment5, R.id.common_fragment);
        }
        // This is -1 if "key_item_id" is missing.
        int itemId = getIntent().getIntExtra("key_item_id", -1);
        presenter = new GoodsDetailPresenter3(this, itemId, detailFragment5);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is neither stored nor read, so start() reloads with the item id taken in
        // onCreate.
        super.onNewIntent(intent);
        // 重新加载数据
        presenter.start();
    }
}
