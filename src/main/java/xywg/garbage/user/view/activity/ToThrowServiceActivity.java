/*
 * Hosts the price fragment in the common container, reusing a restored instance if present. It
 * passes the fragment, with a flag from the intent, to a ServicePurchasePresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ToThrowPriceFragment;
import xywg.garbage.user.presenter2.ServicePurchasePresenter;
import xywg.garbage.user.util.NavigationUtil;

/**
 * 系统下单 套餐
 *
 */

public class ToThrowServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        ToThrowPriceFragment fragment = (ToThrowPriceFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ToThrowPriceFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // isRe is false when the launching intent does not set it. This activity does nothing with
        // the flag but forward it.
        boolean isRe = getIntent().getBooleanExtra("isRe",false);
        new ServicePurchasePresenter(this, fragment, isRe);
    }
}
