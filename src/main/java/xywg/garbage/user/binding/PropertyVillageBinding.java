/*
 * Exposes four children of the search-and-list layout as typed fields on one holder: a text field,
 * a clear icon, a list and a pull-to-refresh container. Callers build it through either inflate
 * overload, which funnels into bind, or they call bind on a tree they already own. All lookups
 * happen once, in bind, so every later access is a plain field read.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xywg.garbage.user.R;

public final class PropertyVillageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatEditText etSearch;

    public final AppCompatImageView ivClear;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout smartRefreshLayout;

    private PropertyVillageBinding(LinearLayout rootView,
            AppCompatEditText etSearch, AppCompatImageView ivClear, RecyclerView recyclerView,
            SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PropertyVillageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PropertyVillageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching and then adding the view by hand means the value returned
        // here is the inflated layout itself, not the parent, which is the view bind expects to
        // cast.
        View root = inflater.inflate(R.layout.activity_property_village, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each child is looked up in a fixed order, and the first absent one aborts with a
     * NullPointerException that names it. If both etSearch and ivClear were missing, only etSearch
     * would be reported.
     */
    public static PropertyVillageBinding bind(View rootView) {
        AppCompatEditText etSearch = rootView.findViewById(R.id.etSearch);
        if (etSearch == null) {
            String missingId = "etSearch";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatImageView ivClear = rootView.findViewById(R.id.ivClear);
        if (ivClear == null) {
            String missingId = "ivClear";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            String missingId = "recyclerView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        if (smartRefreshLayout == null) {
            String missingId = "smartRefreshLayout";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast needs the passed view itself to be a LinearLayout. Any other root type throws
        // ClassCastException, and only after all four lookups have succeeded.
        return new PropertyVillageBinding((LinearLayout) rootView, etSearch, ivClear, recyclerView,
                smartRefreshLayout);
    }
}
