/*
 * Hosts a goods list screen by pairing a GoodsListFragment2 with a GoodsPresenter; nothing is read
 * from the intent.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.GoodsListFragment2;
import xywg.garbage.user.presenter2.GoodsPresenter;
import xywg.garbage.user.util.NavigationUtil;

public class GuessMoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Reuses a fragment restored after recreation.
        GoodsListFragment2 fragment = (GoodsListFragment2) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = GoodsListFragment2.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Rebuilt on every onCreate, including after recreation.
        new GoodsPresenter(this, fragment);
    }

}
