/*
 * Shows the result page of a phone recycle deal. It places a PhoneRecycleDealDetailFragment in the
 * common container and wires it to a SuccessPresenter built from the launching intent's extras.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.SuccessPresenter;
import xywg.garbage.user.fragment.PhoneRecycleDealDetailFragment;
import xywg.garbage.user.util.NavigationUtil;

public class PhoneRecycleResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        PhoneRecycleDealDetailFragment fragment = (PhoneRecycleDealDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // Like the other common-container screens, an already attached fragment is reused instead
        // of being replaced.
        if (fragment == null){
            fragment = PhoneRecycleDealDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(),fragment,R.id.common_fragment);
        }
        Intent intent = getIntent();
        // Missing int extras fall back to -1, and a missing info string stays null; all three
        // reach the presenter unchanged.
        int key= intent.getIntExtra("key_coupon_order_id",-1);
        int type=intent.getIntExtra("key_type",-1);
        String commitMsg=intent.getStringExtra("key_info");
        new SuccessPresenter(this, commitMsg, type, key, fragment);
    }
}
