/*
 * The user's QR code screen. A MyQrCodeFragment fills common_fragment, and a MyQrCodePresenter is
 * built from the activity, the UserInfoBean passed under key_bean and the fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.presenter2.MyQrCodePresenter;
import xywg.garbage.user.fragment.MyQrCodeFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MyQrCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        MyQrCodeFragment myQrCodeFragment = (MyQrCodeFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // A restored fragment is reused, so recreation does not stack a second MyQrCodeFragment in
        // the container.
        if (myQrCodeFragment == null) {
            myQrCodeFragment = MyQrCodeFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), myQrCodeFragment, R.id.common_fragment);
        }
        // Null when no key_bean extra was supplied.
        UserInfoBean userInfoBean = getIntent().getParcelableExtra("key_bean");
        // set presenter
        MyQrCodePresenter presenter = new MyQrCodePresenter(MyQrCodeActivity.this, userInfoBean, myQrCodeFragment);
    }//end method

}
