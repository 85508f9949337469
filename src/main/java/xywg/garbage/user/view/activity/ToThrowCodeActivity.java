/*
 * Shows the ConfirmOrderFragment3 screen. It reuses or creates the fragment in the common
 * container, reads a package item and a code from the launching intent, and hands both, with the
 * fragment, to a ThrowPayPagePresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ConfirmOrderFragment3;
import xywg.garbage.user.net.bean.ToThrowListBean;
import xywg.garbage.user.presenter2.ThrowPayPagePresenter;
import xywg.garbage.user.util.NavigationUtil;

public class ToThrowCodeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        ConfirmOrderFragment3 fragment = (ConfirmOrderFragment3) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ConfirmOrderFragment3.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }

        // If the caller set no key_to_throw_data, packageBean is null and is passed on unchanged.
        // A missing key_to_throw_code likewise gives null.
        ToThrowListBean.ListBean packageBean = getIntent().getParcelableExtra("key_to_throw_data");
        String xcode = getIntent().getStringExtra("key_to_throw_code");
        // The activity fills two constructor parameters, one after the other.
        new ThrowPayPagePresenter(this, this, packageBean,xcode, fragment);
    }
}
