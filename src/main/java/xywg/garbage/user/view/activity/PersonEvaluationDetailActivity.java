/*
 * Evaluation detail screen for a person. An EvaluationDetailFragment fills common_fragment, and an
 * EvaluatePresenter2 is built from three intent extras plus the activity and the fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.EvaluatePresenter2;
import xywg.garbage.user.fragment.EvaluationDetailFragment;
import xywg.garbage.user.util.NavigationUtil;

public class PersonEvaluationDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        EvaluationDetailFragment fragment = (EvaluationDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // Reuses a restored fragment and creates and inserts a new one only when none is present.
        if (fragment == null) {
            fragment = EvaluationDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }

        int id = getIntent().getIntExtra("key_person_id", -1);
        int type = getIntent().getIntExtra("key_type", -1);
        // Missing extras give -1 for the id and the type, and null for the phone number.
        String phoneNumber = getIntent().getStringExtra("key_phone_number");
        // set presenter
        EvaluatePresenter2 presenter = new EvaluatePresenter2(PersonEvaluationDetailActivity.this, id, phoneNumber, type, fragment);
    }//end method

}
