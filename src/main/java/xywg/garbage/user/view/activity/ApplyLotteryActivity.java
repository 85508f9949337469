/*
 * Hosts an ApplyLotteryFragment and passes three ids from the intent, activity, goods and
 * merchant, to an ApplyActivityPresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.ApplyActivityPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.ApplyLotteryFragment;

//报名页面
public class ApplyLotteryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A new fragment is created only when none has been restored, so recreation does not add a
        // second one.
        ApplyLotteryFragment fragment = (ApplyLotteryFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ApplyLotteryFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        //获取activity id
        int itemid = getIntent().getIntExtra("key_activity_id", -1);
        // 获取activity goods item id
        int goodsId = getIntent().getIntExtra("key_activity_goods_id", -1);
        // Like the two ids above, -1 when absent. The key is matched exactly, including its
        // capital I.
        int merchantId = getIntent().getIntExtra("key_merchant_Id", -1);
        // Arguments go in the order activity id, goods id, merchant id, then the fragment.
        ApplyActivityPresenter presenter = new ApplyActivityPresenter(this, itemid, goodsId, merchantId, fragment);
    }
}
