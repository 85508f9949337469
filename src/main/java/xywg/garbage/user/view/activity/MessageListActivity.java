/*
 * Message list screen. A MessageListFragment is placed in common_fragment and passed, along with
 * this activity, to a MessagePresenter2 built on every onCreate.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.MessagePresenter2;
import xywg.garbage.user.fragment.MessageListFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MessageListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        MessageListFragment messageListFragment = (MessageListFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // After a configuration change the existing fragment is found and reused. Only when the
        // container is empty is a new MessageListFragment created and inserted.
        if (messageListFragment == null) {
            messageListFragment = MessageListFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), messageListFragment, R.id.common_fragment);
        }
        // set presenter
        MessagePresenter2 presenter = new MessagePresenter2(MessageListActivity.this, messageListFragment);
    }//end method

}
