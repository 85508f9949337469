/*
 * Hosts the question screen. The shared single-container layout is inflated, a QuestionFragment is
 * placed in it, and that fragment is handed to a new QuestionPresenter, which is not kept in a
 * field.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.QuestionFragment;
import xywg.garbage.user.presenter2.QuestionPresenter;
import xywg.garbage.user.util.NavigationUtil;

//提问
public class QuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because the fragment is placed into R.id.common_fragment, which this layout
        // provides.
        setContentView(R.layout.activity_common);
        // A restored fragment is reused instead of adding another.
        QuestionFragment fragment = (QuestionFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = QuestionFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Needs no intent extras.
        new QuestionPresenter(this, fragment);
    }
}
