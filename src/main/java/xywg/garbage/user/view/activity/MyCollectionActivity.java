/*
 * Collection screen. It reuses BrowseHistoryFragment as its view, placing it in common_fragment
 * and pairing it with a CollectionPresenter built from this activity and that fragment.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.CollectionPresenter;
import xywg.garbage.user.fragment.BrowseHistoryFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MyCollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        // set fragment
        BrowseHistoryFragment collectionFragment = (BrowseHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // A fragment restored after recreation is kept. Only an empty container leads to a new
        // BrowseHistoryFragment being created and inserted, so there is never a duplicate.
        if (collectionFragment == null) {
            collectionFragment = BrowseHistoryFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), collectionFragment, R.id.common_fragment);
        }
        // set presenter
        CollectionPresenter presenter = new CollectionPresenter(
                MyCollectionActivity.this, collectionFragment);
    }//end method

}
