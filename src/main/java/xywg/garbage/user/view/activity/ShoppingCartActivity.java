/*
 * Hosts the shopping cart screen: a ShoppingCartFragment in the common layout, driven by an
 * ExchangeCartPresenter.
 */
package xywg.garbage.user.view.activity;

import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.fragment.ShoppingCartFragment;
import xywg.garbage.user.presenter2.ExchangeCartPresenter;
import xywg.garbage.user.util.NavigationUtil;

//购物车
public class ShoppingCartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ShoppingCartFragment fragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        // A fragment is added only on first creation; after a configuration change the fragment
        // manager restores the old one, and adding again would stack a second copy.
        if (fragment == null) {
            fragment = ShoppingCartFragment.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // Needs no intent extras; the cart comes from the server through the presenter.
        new ExchangeCartPresenter(this, fragment);
    }
}
