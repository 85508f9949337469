/*
 * Hosts the evaluation screen for a home-making order. A HomeMakingEvaluateFragment is wired to an
 * EvaluatePresenter that gets the HomeMakingOrderDetailBean from the launching intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.HomeMakingEvaluateFragment;
import xywg.garbage.user.net.bean.HomeMakingOrderDetailBean;
import xywg.garbage.user.presenter2.EvaluatePresenter;
import xywg.garbage.user.util.NavigationUtil;

public class HomeMakingEvaluateGoodsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation.
        HomeMakingEvaluateFragment fragment = (HomeMakingEvaluateFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = HomeMakingEvaluateFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Null when "key_bean" is absent; it is passed on unchecked.
        HomeMakingOrderDetailBean bean = getIntent().getParcelableExtra("key_bean");
        new EvaluatePresenter(this, bean, fragment);
    }

}
