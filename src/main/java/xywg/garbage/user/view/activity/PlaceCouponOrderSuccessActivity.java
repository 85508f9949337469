/*
 * Shows the success screen after a coupon order is placed. The activity hosts
 * CouponOrderSuccessFragment and builds a CouponOrderPresenter3 from the intent's order bean and
 * goods type.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.CouponOrderSuccessFragment;
import xywg.garbage.user.net.bean.SubmitCouponOrderSuccessBean;
import xywg.garbage.user.presenter2.CouponOrderPresenter3;
import xywg.garbage.user.util.NavigationUtil;

//代金券下单成功
public class PlaceCouponOrderSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Looks for a fragment restored after recreation, so that a second one is not added over
        // it.
        CouponOrderSuccessFragment fragment = (CouponOrderSuccessFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = CouponOrderSuccessFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // key_goods_type "0" goes back to the coupon list, anything else to the orders; the
        // bean is the submitted order with its coupon codes.
        SubmitCouponOrderSuccessBean bean = getIntent().getParcelableExtra("key_bean");
        String goodsType = getIntent().getStringExtra("key_goods_type");
        // The presenter is not kept in a field. It is built on every onCreate, with either the
        // restored fragment or the one just added, so a recreated activity gets a new presenter.
        new CouponOrderPresenter3(this, goodsType, bean, fragment);
    }
}
