/*
 * Mall search screen. A MallSearchFragment is placed in common_fragment and handed, together with
 * this activity, to a GoodsListPresenter3.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.presenter2.GoodsListPresenter3;
import xywg.garbage.user.fragment.MallSearchFragment;
import xywg.garbage.user.util.NavigationUtil;

public class MallSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        MallSearchFragment searchFragment = (MallSearchFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // Reuses the fragment the FragmentManager restored after recreation; only a missing one is
        // created and inserted, which keeps a single search fragment in the container.
        if (searchFragment == null) {
            searchFragment = MallSearchFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), searchFragment, R.id.common_fragment);
        }
        GoodsListPresenter3 presenter = new GoodsListPresenter3(
                MallSearchActivity.this, searchFragment);

    }//end method
}
