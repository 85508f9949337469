/*
 * Shows the supermarket shopping cart. The activity fills the shared common layout with a
 * ShoppingCartFragment and pairs that fragment with an ExchangeCartPresenter. Callers open it
 * through the static launcher, and the private Launcher constructor keeps that field the only
 * Launcher instance.
 */
package xywg.garbage.user.supermarket.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.exchange.ExchangeCartPresenter;
import xywg.garbage.user.supermarket.order.ShoppingCartFragment;
import xywg.garbage.user.util.NavigationUtil;

public final class SupermarketCartActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        // A fragment already in the container, as after the activity is recreated, is reused so
        // that no second cart fragment is added.
        ShoppingCartFragment fragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(R.id.common_fragment);
        if (fragment == null) {
            fragment = ShoppingCartFragment.Companion.newInstance();
            NavigationUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.common_fragment);
        }
        // A new presenter is built on every onCreate, even for a reused fragment, and tied to this
        // activity and the current fragment.
        new ExchangeCartPresenter(this, fragment);
    }

    public static final class Launcher {
        private Launcher() {
        }

        public void start(Context context) {
            context.startActivity(new Intent(context, SupermarketCartActivity.class));
        }
    }
}
