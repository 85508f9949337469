/*
 * Hosts the coupon evaluation screen. An EvaluateGoodsFragment is wired to a
 * CouponEvaluatePresenter, which receives the MyCouponOrderDetailBean from the intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.EvaluateGoodsFragment;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponEvaluatePresenter;
import xywg.garbage.user.util.NavigationUtil;

public class EvaluateCouponActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation.
        EvaluateGoodsFragment fragment = (EvaluateGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = EvaluateGoodsFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Null if "key_bean" is missing; the presenter is rebuilt on every onCreate.
        MyCouponOrderDetailBean bean = getIntent().getParcelableExtra("key_bean");
        new CouponEvaluatePresenter(this, bean, fragment);
    }

}
