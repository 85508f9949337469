/*
 * Hosts the service search screen. It inflates the shared single-container layout, puts a
 * ServiceSearchFragment into it and links that fragment to a new ServiceSearchPresenter, kept in
 * no field.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ServiceSearchFragment;
import xywg.garbage.user.presenter2.ServiceSearchPresenter;
import xywg.garbage.user.util.NavigationUtil;

//服务搜索
public class ServiceSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the fragment transaction, which targets its
        // R.id.common_fragment container.
        setContentView(R.layout.activity_common);
        // A restored fragment is reused instead of adding another.
        ServiceSearchFragment fragment = (ServiceSearchFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ServiceSearchFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Needs no intent extras.
        new ServiceSearchPresenter(this, fragment);
    }
}
