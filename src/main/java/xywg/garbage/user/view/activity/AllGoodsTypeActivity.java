/*
 * Hosts a GoodsCategoryFragment and attaches a GoodsTypePresenter2 to it. No intent extras are
 * used.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.GoodsTypePresenter2;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.GoodsCategoryFragment;

//全部商品type
public class AllGoodsTypeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // The fragment manager returns a restored fragment after recreation, so a new one is made
        // only when the lookup finds nothing.
        GoodsCategoryFragment fragment = (GoodsCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = GoodsCategoryFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Built from the activity and fragment alone.
        GoodsTypePresenter2 goodsTypePresenter = new GoodsTypePresenter2(this, fragment);
    }
}
