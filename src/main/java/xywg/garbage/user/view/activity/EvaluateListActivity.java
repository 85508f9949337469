/*
 * Shows an evaluation list. An EvaluateListFragment goes in the common container, and an
 * EvaluateDetailPresenter receives the EvaluateListBean passed by the launching intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.EvaluateListFragment;
import xywg.garbage.user.net.bean.EvaluateListBean;
import xywg.garbage.user.presenter2.EvaluateDetailPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class EvaluateListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation rather than stacking another.
        EvaluateListFragment fragment = (EvaluateListFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = EvaluateListFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Null when the launcher sent no "key_bean".
        EvaluateListBean currentBean = getIntent().getParcelableExtra("key_bean");
        new EvaluateDetailPresenter(this, currentBean, fragment);
    }

}
