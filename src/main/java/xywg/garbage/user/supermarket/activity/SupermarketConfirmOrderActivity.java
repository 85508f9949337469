/*
 * Shows the order confirmation screen. It hosts a ConfirmOrderFragment in the common container and
 * hands it to a ConfirmOrderPresenter, together with the item list received in the launching
 * Intent.
 */
package xywg.garbage.user.supermarket.activity;

import android.os.Bundle;

import java.util.ArrayList;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.exchange.ConfirmOrderPresenter;
import xywg.garbage.user.supermarket.order.ConfirmOrderFragment;
import xywg.garbage.user.util.NavigationUtil;

public final class SupermarketConfirmOrderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        // A fragment restored into the container is reused rather than adding another one.
        ConfirmOrderFragment fragment = (ConfirmOrderFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ConfirmOrderFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }

        // Read as parcelables under "key_list_bean"; if the extra is absent the list is null and
        // is passed on as null.
        ArrayList list = getIntent().getParcelableArrayListExtra("key_list_bean");

        // The activity fills two argument positions of the presenter.
        new ConfirmOrderPresenter(this, this, list, fragment);
    }
}
