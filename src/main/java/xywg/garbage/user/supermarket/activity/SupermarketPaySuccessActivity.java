/*
 * Confirms a completed supermarket payment. initView attaches a click listener to the complete
 * button, and onClick, the only handler here, opens the order list and closes this screen. Other
 * screens open it through the static launcher, and setListeners and initData add nothing.
 */
package xywg.garbage.user.supermarket.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function1;

import xywg.garbage.user.R;
import xywg.garbage.user.binding.SupermarketPaymentSuccessBinding;
import xywg.garbage.user.click.OnViewClickListener;
import xywg.garbage.user.click.ViewClickKt;
import xywg.garbage.user.common.BaseViewBindingActivity;

public final class SupermarketPaySuccessActivity extends BaseViewBindingActivity<SupermarketPaymentSuccessBinding> implements OnViewClickListener {
    public static final Launcher launcher = new Launcher();

    @Override
    public void onClick(View view) {
        // A null view, or a click on any id other than btnComplete, is ignored.
        Integer id = view == null ? null : view.getId();
        if (id == null || id != R.id.btnComplete) {
            return;
        }
        // The order list starts first and finish() then removes this activity, so pressing back
        // from the list does not return to the success page.
        SupermarketOrderListActivity.launcher.start(this);
        finish();
    }

    @Override
    protected Function1<LayoutInflater, SupermarketPaymentSuccessBinding> getBindingInflater() {
        return SupermarketPaySuccessActivity$Inflater.INSTANCE;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {
        AppCompatTextView button = getBinding().btnComplete;
        // Registers this activity through the debounced-click helper, so clicks on the button
        // arrive in onClick.
        ViewClickKt.setDebouncedClickListener(button, this, false, 2, null);
    }

    @Override
    protected void initData() {

    }

    public static final class Launcher {
        private Launcher() {
        }

        public void start(Context context) {
            context.startActivity(new Intent(context, SupermarketPaySuccessActivity.class));
        }
    }
}
