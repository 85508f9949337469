/*
 * Shows the detail page for one item id by pairing a GoodsDetailFragment4 with a
 * GoodsDetailPagePresenter. The presenter is kept in a field so that a re-delivered intent can
 * trigger a reload.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.GoodsDetailFragment4;
import xywg.garbage.user.presenter2.GoodsDetailPagePresenter;
import xywg.garbage.user.util.NavigationUtil;

public class CouponDetailActivity extends BaseActivity {
    /**
     * Assigned in onCreate; onNewIntent relies on it already being set.
     */
    GoodsDetailPagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        GoodsDetailFragment4 fragment = (GoodsDetailFragment4) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = GoodsDetailFragment4.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // This is -1 when "key_item_id" is missing.
        int itemId = getIntent().getIntExtra("key_item_id", -1);
        presenter = new GoodsDetailPagePresenter(this, itemId, fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // super.onNewIntent does not replace getIntent(), and this method reads no extras, so the
        // reload uses the item id captured in onCreate, not one from the new intent.
        super.onNewIntent(intent);
        // 重新加载数据
        presenter.start();
    }
}
