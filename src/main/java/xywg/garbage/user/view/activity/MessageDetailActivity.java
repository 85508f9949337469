/*
 * Shows a single message. A MessageDetailFragment fills common_fragment, and a MessagePresenter is
 * built from the activity, the message id carried by the intent and the fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.MessagePresenter;
import xywg.garbage.user.fragment.MessageDetailFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MessageDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        MessageDetailFragment fragment = (MessageDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // The restored fragment, if any, is kept so that recreation does not insert a second
        // MessageDetailFragment.
        if (fragment == null) {
            fragment = MessageDetailFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }

        // The presenter receives -1 when the starter sent no key_item_id.
        int id = getIntent().getIntExtra("key_item_id", -1);

        // set presenter
        MessagePresenter presenter = new MessagePresenter(MessageDetailActivity.this, id, fragment);
    }//end method


}
