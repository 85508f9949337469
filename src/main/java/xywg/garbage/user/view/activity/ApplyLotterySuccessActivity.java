/*
 * Shows a LotterySuccessFragment and passes it, with the info text from the intent, to a
 * ContentPresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.ContentPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.LotterySuccessFragment;

//抽奖成功页面
public class ApplyLotterySuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // The lookup keeps a restored fragment. Only a missing one is created and placed.
        LotterySuccessFragment fragment = (LotterySuccessFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = LotterySuccessFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // null if the caller put no key_info extra. It is passed on as is.
        String content = getIntent().getStringExtra("key_info");
        ContentPresenter presenter = new ContentPresenter(this, content, fragment);
    }
}
