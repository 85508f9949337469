/*
 * Confirmation screen shown after a property-fee payment. Launcher.start opens it with a houseId
 * extra, and initData checks that the extra is present. initView attaches a debounced click
 * handler to the complete button. Tapping that button opens PropertyPaymentRecordActivity and
 * finishes this screen.
 */
package xywg.garbage.user.property.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import xywg.garbage.user.R;
import xywg.garbage.user.binding.PropertyPaymentSuccessBinding;
import xywg.garbage.user.click.OnViewClickListener;
import xywg.garbage.user.click.ViewClickKt;
import xywg.garbage.user.common.BaseViewBindingActivity;

public final class PropertyPaymentSuccessActivity extends BaseViewBindingActivity<PropertyPaymentSuccessBinding> implements OnViewClickListener {
    /**
     * Launcher instance through which callers start this screen with a houseId.
     */
    public static final Launcher Companion = new Launcher();

    @Override
    public void onClick(View v) {
        // A null view yields a null id, so the click is ignored. Only btnComplete is handled.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null && viewId == R.id.btnComplete) {
            PropertyPaymentRecordActivity.Companion.start((Context)this);
            // Finishing after starting the record list removes this screen from the back stack, so
            // pressing back from the list does not return here.
            this.finish();
        }

    }

    @Override
    protected Function1<LayoutInflater, PropertyPaymentSuccessBinding> getBindingInflater() {
        return PropertyPaymentSuccessActivity.BindingInflater.INSTANCE;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {
        TextView completeButton = this.getBinding().btnComplete;
        Intrinsics.checkNotNullExpressionValue(completeButton, "binding.btnComplete");
        ViewClickKt.setDebouncedClickListener(completeButton, (OnViewClickListener)this, false);
    }

    @Override
    protected void initData() {
        String houseId = this.getIntent().getStringExtra("houseId");
        // The houseId extra is required. Launcher.start leaves it out when given null, and this
        // check then throws a NullPointerException during startup.
        Intrinsics.checkNotNullExpressionValue(houseId, "intent.getStringExtra(HOUSE_ID)");
    }

    public static final class Launcher {
        private Launcher() {

        }

        public final void start(Context context, String houseId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PropertyPaymentSuccessActivity.class);
            // A null houseId leaves the extra out entirely instead of storing a null value.
            if (houseId != null) {
                intent.putExtra("houseId", houseId);
            }

            context.startActivity(intent);
        }
    }

    // $FF: synthetic class
    static final class BindingInflater extends FunctionReferenceImpl implements Function1 {
        /**
         * Function object that the base class uses to inflate PropertyPaymentSuccessBinding.
         */
        public static final PropertyPaymentSuccessActivity.BindingInflater INSTANCE = new PropertyPaymentSuccessActivity.BindingInflater();

        BindingInflater() {
            super(1, PropertyPaymentSuccessBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lxywg/garbage/user/databinding/ActivityPropertyPaymentSuccessBinding;", 0);
        }

        @Override
        public final Object invoke(Object inflater) {
            Intrinsics.checkNotNullParameter(inflater, "p0");
            return PropertyPaymentSuccessBinding.inflate((LayoutInflater) inflater);
        }
    }
}
