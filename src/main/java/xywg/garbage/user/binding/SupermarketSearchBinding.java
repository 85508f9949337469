/*
 * Gives the supermarket search screen typed access to six children under a LinearLayout root: a
 * search field, a search row, a cart area, a cart count label, a result list and a refresh
 * container. Callers get the holder from either inflate overload, which always calls bind, or from
 * bind on an existing tree. bind looks up all six children once and aborts on the first missing
 * one, so a constructed holder has no null fields.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xywg.garbage.user.R;

public final class SupermarketSearchBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatEditText etSearch;

    public final RelativeLayout layoutCart;

    public final LinearLayout layoutSearch;

    public final RecyclerView searchRecyclerView;

    /**
     * Here the refresh container is a child found by id and the root is a LinearLayout, unlike
     * SupermarketGoodDetailBinding, where that class is also the root.
     */
    public final SmartRefreshLayout smartRefreshLayout;

    public final AppCompatTextView tvCartCount;

    private SupermarketSearchBinding(LinearLayout rootView,
            AppCompatEditText etSearch, RelativeLayout layoutCart, LinearLayout layoutSearch,
            RecyclerView searchRecyclerView, SmartRefreshLayout smartRefreshLayout,
            AppCompatTextView tvCartCount) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.layoutCart = layoutCart;
        this.layoutSearch = layoutSearch;
        this.searchRecyclerView = searchRecyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvCartCount = tvCartCount;
    }

    @Override
    
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SupermarketSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent without attaching lets the inflater apply the parent's layout params to the
     * root, and addView then attaches only when asked. A null parent with attachToParent true
     * throws from addView.
     */
    public static SupermarketSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_supermarket_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order follows the field order. If layoutCart and tvCartCount were both absent,
     * the message would name only layoutCart.
     */
    public static SupermarketSearchBinding bind(View rootView) {
        AppCompatEditText etSearch = rootView.findViewById(R.id.etSearch);
        if (etSearch == null) {
            String missingId = "etSearch";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RelativeLayout layoutCart = rootView.findViewById(R.id.layoutCart);
        if (layoutCart == null) {
            String missingId = "layoutCart";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        LinearLayout layoutSearch = rootView.findViewById(R.id.layoutSearch);
        if (layoutSearch == null) {
            String missingId = "layoutSearch";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This list's id is searchRecyclerView, not recyclerView as in the other list screens, so
        // a layout copied from one of those screens would fail here.
        RecyclerView searchRecyclerView = rootView.findViewById(R.id.searchRecyclerView);
        if (searchRecyclerView == null) {
            String missingId = "searchRecyclerView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        if (smartRefreshLayout == null) {
            String missingId = "smartRefreshLayout";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvCartCount = rootView.findViewById(R.id.tvCartCount);
        if (tvCartCount == null) {
            String missingId = "tvCartCount";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The LinearLayout cast is the last step, so a wrong root type shows up only after every
        // child lookup has passed.
        return new SupermarketSearchBinding((LinearLayout) rootView, etSearch, layoutCart,
                layoutSearch, searchRecyclerView, smartRefreshLayout, tvCartCount);
    }
}
