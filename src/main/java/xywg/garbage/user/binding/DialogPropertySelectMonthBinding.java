/*
 * Wraps the month-selection dialog layout so that callers reach its list, its confirm text and its
 * pay-month text through typed fields instead of repeated lookups. A caller either calls inflate,
 * which hands the new tree to bind, or passes an existing tree straight to bind. bind resolves
 * every child once and throws if any is absent, and the holder then keeps the root and the three
 * children for as long as the caller keeps it.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import xywg.garbage.user.R;

public final class DialogPropertySelectMonthBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final AppCompatTextView tvBtnConfirm;

    public final AppCompatTextView tvPayMonth;

    private DialogPropertySelectMonthBinding(LinearLayout rootView,
            RecyclerView recyclerView, AppCompatTextView tvBtnConfirm,
            AppCompatTextView tvPayMonth) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvBtnConfirm = tvBtnConfirm;
        this.tvPayMonth = tvPayMonth;
    }

    @Override
    
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists here, so callers always choose a parent and whether to
     * attach. When attachToParent is true the parent must be non-null, because addView is called
     * on it.
     */
    public static DialogPropertySelectMonthBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_property_select_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPropertySelectMonthBinding bind(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            String missingId = "recyclerView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvBtnConfirm = rootView.findViewById(R.id.tvBtnConfirm);
        if (tvBtnConfirm == null) {
            String missingId = "tvBtnConfirm";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvPayMonth = rootView.findViewById(R.id.tvPayMonth);
        if (tvPayMonth == null) {
            String missingId = "tvPayMonth";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the view passed to bind to be a LinearLayout itself, and getRoot
        // returns that same object with that type.
        return new DialogPropertySelectMonthBinding((LinearLayout) rootView, recyclerView,
                tvBtnConfirm, tvPayMonth);
    }
}
