/*
 * Browse history screen. A BrowseHistoryFragment2 fills common_fragment and is handed, with this
 * activity, to a GoodsBrowsePresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.GoodsBrowsePresenter;
import xywg.garbage.user.fragment.BrowseHistoryFragment2;
import xywg.garbage.user.util.NavigationUtil;

public class MyBrowseHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // set fragment
        BrowseHistoryFragment2 fragment = (BrowseHistoryFragment2) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // When the FragmentManager has restored a BrowseHistoryFragment2, that one is reused.
        // Otherwise a new one is made and put into the container before the presenter is built.
        if (fragment == null) {
            fragment = BrowseHistoryFragment2.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }

        // set presenter
        GoodsBrowsePresenter presenter = new GoodsBrowsePresenter(MyBrowseHistoryActivity.this, fragment);

    }//end method

}
