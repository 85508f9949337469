/*
 * Holds the payment-success screen's root and its completion button, so an activity can inflate
 * the layout once and then reach the button as a field. The one-argument inflate delegates with no
 * parent and no attaching. Both paths end in bind, which looks the button up and casts the root.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import xywg.garbage.user.R;

public final class PropertyPaymentSuccessBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView btnComplete;

    private PropertyPaymentSuccessBinding(LinearLayout rootView,
            TextView btnComplete) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
    }

    @Override
    
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PropertyPaymentSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PropertyPaymentSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater build the root's layout
        // params from that parent, and addView then attaches the root only when asked. With a null
        // parent, as the one-argument overload passes, the root's own layout_ size attributes are
        // not turned into params.
        View root = inflater.inflate(R.layout.activity_property_payment_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PropertyPaymentSuccessBinding bind(View rootView) {
        TextView btnComplete = rootView.findViewById(R.id.btnComplete);
        if (btnComplete == null) {
            String missingId = "btnComplete";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PropertyPaymentSuccessBinding((LinearLayout) rootView, btnComplete);
    }
}
