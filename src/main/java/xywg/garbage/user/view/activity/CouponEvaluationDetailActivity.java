/*
 * Shows the evaluation detail of a coupon order. A GoodsEvaluationDetailFragment goes in the
 * common container, and a CouponOrderDetailPresenter3 receives the MyCouponOrderDetailBean from
 * the launching intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.GoodsEvaluationDetailFragment;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.CouponOrderDetailPresenter3;
import xywg.garbage.user.util.NavigationUtil;

public class CouponEvaluationDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation so no duplicate is added.
        GoodsEvaluationDetailFragment fragment = (GoodsEvaluationDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = GoodsEvaluationDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Null when "key_bean" is absent; a new presenter is built on every onCreate.
        MyCouponOrderDetailBean bean = getIntent().getParcelableExtra("key_bean");
        new CouponOrderDetailPresenter3(this, bean, fragment);
    }
}
