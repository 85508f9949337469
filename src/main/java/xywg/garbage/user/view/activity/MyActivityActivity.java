/*
 * Screen for the user's activity goods. A MyActivityFragment goes into common_fragment, and a
 * MyActivityGoodsPresenter is built from this activity and that fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.MyActivityGoodsPresenter;
import xywg.garbage.user.fragment.MyActivityFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MyActivityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        MyActivityFragment fragment = (MyActivityFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // Creation and insertion happen only when no fragment was restored, so the presenter works
        // with the instance already shown after recreation.
        if (fragment == null) {
            fragment = MyActivityFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }

        // set presenter
        MyActivityGoodsPresenter presenter = new MyActivityGoodsPresenter(MyActivityActivity.this, fragment);

    }//end method


}
