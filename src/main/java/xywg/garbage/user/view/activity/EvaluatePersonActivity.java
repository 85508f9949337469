/*
 * Hosts the screen for evaluating a person. An EvaluatePersonFragment is wired to an
 * EvaluatePresenter3 that gets the person's id, name, head image and a level taken from the
 * intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.EvaluatePersonFragment;
import xywg.garbage.user.presenter2.EvaluatePresenter3;
import xywg.garbage.user.util.NavigationUtil;

public class EvaluatePersonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation.
        EvaluatePersonFragment fragment = (EvaluatePersonFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = EvaluatePersonFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Missing int extras give -1 and missing strings give null; the level is read from
        // "key_type", so a launch without it passes -1.
        int deliverId = getIntent().getIntExtra("key_person_id", -1);
        String deliveryName = getIntent().getStringExtra("key_person_name");
        int evaluateLevel = getIntent().getIntExtra("key_type", -1);
        String deliveryHeader = getIntent().getStringExtra("key_person_head_image");
        new EvaluatePresenter3(this, deliverId, deliveryName, evaluateLevel, deliveryHeader, fragment);
    }
}
