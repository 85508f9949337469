/*
 * Hosts the phone property screen. It reuses or installs a PhonePropertyFragment in the common
 * container, then hands that fragment and the list passed under "phonePropertyBeanList" to a
 * PhoneRecyclePropertyPresenter.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.PhoneRecyclePropertyPresenter;
import xywg.garbage.user.fragment.PhonePropertyFragment;
import xywg.garbage.user.util.NavigationUtil;

public class PhoneRecyclePropertyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        PhonePropertyFragment fragment = (PhonePropertyFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // A fragment is only created when none is attached yet, so a recreated activity keeps the
        // one the fragment manager restored.
        if (fragment == null){
            fragment = PhonePropertyFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(),fragment,R.id.common_fragment);
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        List list = (List) bundle.getSerializable("phonePropertyBeanList");
        new PhoneRecyclePropertyPresenter(this,list,fragment);
    }
}
