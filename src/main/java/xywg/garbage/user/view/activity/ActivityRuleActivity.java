/*
 * Hosts an ActivityRuleFragment and passes it, with the rule text from the intent, to an
 * ArgsPresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.ArgsPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.ActivityRuleFragment;

public class ActivityRuleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // The lookup keeps a fragment restored after recreation instead of adding a duplicate.
        ActivityRuleFragment fragment = (ActivityRuleFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ActivityRuleFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // null when key_activity_rule is not in the intent. The presenter receives it unchanged.
        String rule = getIntent().getStringExtra("key_activity_rule");
        ArgsPresenter presenter = new ArgsPresenter(this, rule, fragment);
    }
}
