/*
 * Shows a GoodsDetailFragment3 in the common container, backed by a GoodsDetailPresenterImpl built
 * from the intent's item id. The presenter is held in a field so onNewIntent can call start on it
 * again.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.GoodsDetailPresenterImpl;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.GoodsDetailFragment3;

//商品详情
public class ActivityGoodsDetailActivity extends BaseActivity {
    private GoodsDetailPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // The existing fragment is kept when the manager has restored one, so only a first launch
        // creates it.
        GoodsDetailFragment3 fragment = (GoodsDetailFragment3) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = GoodsDetailFragment3.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Defaults to -1 if key_item_id was not put in the intent.
        int itemId = getIntent().getIntExtra("key_item_id", -1);
        presenter = new GoodsDetailPresenterImpl(this,  itemId, fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras on the new intent are not read, so the presenter restarts with the item id it got
        // in onCreate.
        presenter.start();
    }
}
