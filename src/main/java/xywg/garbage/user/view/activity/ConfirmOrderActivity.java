/*
 * Hosts an order confirmation screen built from a ConfirmOrderFragment2 and a
 * ConfirmOrderPresenter2, fed with the parcelable list passed under "key_list_bean".
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import java.util.ArrayList;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ConfirmOrderFragment2;
import xywg.garbage.user.presenter2.ConfirmOrderPresenter2;
import xywg.garbage.user.util.NavigationUtil;

public class ConfirmOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation.
        ConfirmOrderFragment2 fragment = (ConfirmOrderFragment2) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ConfirmOrderFragment2.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // The raw ArrayList leaves element types unchecked here; the list is null when the extra
        // is missing.
        ArrayList list = getIntent().getParcelableArrayListExtra("key_list_bean");
        // The activity is passed in both of the first two argument positions.
        new ConfirmOrderPresenter2(this, this, list, fragment);
    }

}
