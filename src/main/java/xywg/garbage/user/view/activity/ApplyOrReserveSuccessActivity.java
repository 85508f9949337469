/*
 * Hosts an ApplySuccessFragment and drives it with a ResultActionPresenter built from an int type
 * and a goods-type string, both taken from the intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.ResultActionPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.ApplySuccessFragment;

//报名成功页面
public class ApplyOrReserveSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A restored fragment is reused. Otherwise a new one fills common_fragment.
        ApplySuccessFragment fragment = (ApplySuccessFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ApplySuccessFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // type becomes -1 when key_type is missing, and goodsType becomes null when key_goods_type
        // is missing.
        int type = getIntent().getIntExtra("key_type", -1);
        String goodsType = getIntent().getStringExtra("key_goods_type");
        ResultActionPresenter presenter = new ResultActionPresenter(this, type, goodsType, fragment);
    }
}
