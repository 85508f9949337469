/*
 * Binds the supermarket payment-success layout and exposes its completion control, an
 * AppCompatTextView, next to the LinearLayout root. Both inflate overloads end in bind, which
 * finds the control once and throws if it is absent.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import xywg.garbage.user.R;

public final class SupermarketPaymentSuccessBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Although named btnComplete, this field is typed AppCompatTextView, so the view at that id
     * must be an AppCompatTextView or a subclass of it. PropertyPaymentSuccessBinding types the
     * same id as a plain TextView instead.
     */
    public final AppCompatTextView btnComplete;

    private SupermarketPaymentSuccessBinding(LinearLayout rootView,
            AppCompatTextView btnComplete) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
    }

    @Override
    
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SupermarketPaymentSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since addView is called on it after
     * inflating.
     */
    public static SupermarketPaymentSuccessBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_supermarket_pay_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SupermarketPaymentSuccessBinding bind(View rootView) {
        AppCompatTextView btnComplete = rootView.findViewById(R.id.btnComplete);
        if (btnComplete == null) {
            String missingId = "btnComplete";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SupermarketPaymentSuccessBinding((LinearLayout) rootView, btnComplete);
    }
}
