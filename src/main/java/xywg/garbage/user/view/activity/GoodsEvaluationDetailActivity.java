/*
 * Shows the evaluation detail of a goods order. A GoodsEvaluationDetailFragment2 is wired to a
 * MyOrderDetailPresenter, which receives the MyOrderDetailBean from the intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.GoodsEvaluationDetailFragment2;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.presenter2.MyOrderDetailPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class GoodsEvaluationDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation.
        GoodsEvaluationDetailFragment2 fragment = (GoodsEvaluationDetailFragment2) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = GoodsEvaluationDetailFragment2.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Null when "key_bean" is absent; a new presenter is created on every onCreate.
        MyOrderDetailBean bean = getIntent().getParcelableExtra("key_bean");
        new MyOrderDetailPresenter(this, bean, fragment);
    }
}
