/*
 * Wraps a layout whose only named child is a FrameLayout, giving callers a typed handle to it
 * along with the LinearLayout root. inflate builds the tree and passes it to bind, which checks
 * for that one child.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import xywg.garbage.user.R;

public final class SupermarketOrderListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout commonFragment;

    private SupermarketOrderListBinding(LinearLayout rootView,
            FrameLayout commonFragment) {
        this.rootView = rootView;
        this.commonFragment = commonFragment;
    }

    @Override
    
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SupermarketOrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the inflated root rather than the parent, because attaching is done by addView and
     * not by the inflater. A null parent with attachToParent true throws.
     */
    public static SupermarketOrderListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_supermarket_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SupermarketOrderListBinding bind(View rootView) {
        // Looked up by the id common_fragment, but reported as commonFragment if it is absent.
        FrameLayout commonFragment = rootView.findViewById(R.id.common_fragment);
        if (commonFragment == null) {
            String missingId = "commonFragment";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SupermarketOrderListBinding((LinearLayout) rootView, commonFragment);
    }
}
