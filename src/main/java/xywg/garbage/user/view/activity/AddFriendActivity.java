/*
 * Shows an AddFriendFragment backed by a FriendPresenter and passes text returned by a scanning
 * screen to presenter.addFriend. The presenter lives in a field because onActivityResult, which
 * arrives after onCreate, needs it.
 */
package xywg.garbage.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.FriendPresenter;
import xywg.garbage.user.util.NavigationUtil;
import xywg.garbage.user.fragment.AddFriendFragment;

public class AddFriendActivity extends BaseActivity {

    private FriendPresenter presenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 paired with result code 161. Any other result is handled by
        // super alone.
        if (requestCode == 1 && resultCode == 161) {
            // The qr_scan_result string goes to addFriend as received.
            String neighborQrInfo = data.getStringExtra("qr_scan_result");
            presenter.addFriend(neighborQrInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // A restored fragment is kept, so the presenter is attached to the instance already on
        // screen.
        AddFriendFragment fragment = (AddFriendFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = AddFriendFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        presenter = new FriendPresenter(this, fragment);
    }
}
