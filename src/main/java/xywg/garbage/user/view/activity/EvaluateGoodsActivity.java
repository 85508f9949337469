/*
 * Hosts the goods-order evaluation screen. An EvaluateGoodsFragment2 is wired to an
 * OrderEvaluatePresenter, which gets the MyOrderDetailBean from the intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.EvaluateGoodsFragment2;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.presenter2.OrderEvaluatePresenter;
import xywg.garbage.user.util.NavigationUtil;

public class EvaluateGoodsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation.
        EvaluateGoodsFragment2 fragment = (EvaluateGoodsFragment2) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = EvaluateGoodsFragment2.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Null when "key_bean" is absent.
        MyOrderDetailBean bean = getIntent().getParcelableExtra("key_bean");
        new OrderEvaluatePresenter(this, bean, fragment);
    }

}
