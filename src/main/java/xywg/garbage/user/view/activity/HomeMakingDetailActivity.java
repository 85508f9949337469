/*
 * Shows the detail page for one item id with a GoodsDetailFragment and a GoodsDetailPresenter. The
 * presenter is stored so that a re-delivered intent restarts its loading.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.GoodsDetailFragment;
import xywg.garbage.user.presenter2.GoodsDetailPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class HomeMakingDetailActivity extends BaseActivity {
    /**
     * Set in onCreate; onNewIntent uses it afterwards.
     */
    GoodsDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        GoodsDetailFragment fragment = (GoodsDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = GoodsDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // This is -1 when "key_item_id" is missing.
        int itemId = getIntent().getIntExtra("key_item_id", -1);
        presenter = new GoodsDetailPresenter(this, itemId, fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent's extras are not read, so the reload uses the item id captured in
        // onCreate.
        super.onNewIntent(intent);
        // 重新加载数据
        presenter.start();
    }
}
