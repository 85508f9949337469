/*
 * Hosts an order confirmation screen. A ConfirmOrderFragment sits in the common container, and a
 * ConfirmOrderPresenter gets the list of parcelable entries passed under "key_list_bean".
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import java.util.ArrayList;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ConfirmOrderFragment;
import xywg.garbage.user.presenter2.ConfirmOrderPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class ConfirmHomeMakingOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation.
        ConfirmOrderFragment fragment = (ConfirmOrderFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ConfirmOrderFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // The raw ArrayList type means the element type is not checked here; the list is null when
        // the extra is missing.
        ArrayList list = getIntent().getParcelableArrayListExtra("key_list_bean");
        // The activity fills both of the first two constructor arguments.
        new ConfirmOrderPresenter(this, this, list, fragment);
    }
}
