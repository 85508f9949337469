/*
 * Gives typed access to the views of frag_group_home_making_order_list: a LinearLayout root
 * holding four text tabs inside a tab LinearLayout, a pull-to-refresh container and a recycler
 * list. inflate creates the layout under an optional parent and passes the new root to bind, and
 * bind can also be called on a root inflated elsewhere. bind resolves seven children by ID one
 * after another. It constructs the binding only when every lookup succeeds and throws otherwise,
 * so a returned instance never holds a null field.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xywg.garbage.user.R;

public final class GroupHomeMakingOrderListBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView tabAll;

    public final TextView tabComplete;

    public final LinearLayout tabLayout;

    public final TextView tabService;

    public final TextView tabWait;

    private GroupHomeMakingOrderListBinding(LinearLayout rootView, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout, TextView tabAll, TextView tabComplete,
            LinearLayout tabLayout, TextView tabService, TextView tabWait) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tabAll = tabAll;
        this.tabComplete = tabComplete;
        this.tabLayout = tabLayout;
        this.tabService = tabService;
        this.tabWait = tabWait;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GroupHomeMakingOrderListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the inflater return the layout root itself; with
        // attach true it would return parent instead. The optional attach is done afterwards with
        // addView.
        View root = inflater.inflate(R.layout.frag_group_home_making_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupHomeMakingOrderListBinding bind(View rootView) {
        // Name of the view being looked up, used in the error message when it is missing.
        String missingId;
        // Each lookup first stores its name in missingId, so a break carries the name of the view
        // that just came back null to the throw after the block. Lookups stop at the first miss:
        // if both tabService and tabWait were absent, the message names only tabService because it
        // is checked first.
        missingId: {
            missingId = "recyclerview";
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "smartRefreshLayout";
            SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
            if (refreshLayout == null) {
                break missingId;
            }

            missingId = "tabAll";
            TextView tabAll = rootView.findViewById(R.id.tabAll);
            if (tabAll == null) {
                break missingId;
            }

            missingId = "tabComplete";
            TextView tabComplete = rootView.findViewById(R.id.tabComplete);
            if (tabComplete == null) {
                break missingId;
            }

            missingId = "tabLayout";
            LinearLayout tabLayout = rootView.findViewById(R.id.tab_layout);
            if (tabLayout == null) {
                break missingId;
            }

            missingId = "tabService";
            TextView tabService = rootView.findViewById(R.id.tabService);
            if (tabService == null) {
                break missingId;
            }

            missingId = "tabWait";
            TextView tabWait = rootView.findViewById(R.id.tabWait);
            if (tabWait == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null; the cast requires the root to
            // be a LinearLayout and throws ClassCastException otherwise.
            return new GroupHomeMakingOrderListBinding((LinearLayout) rootView, recyclerView,
                    refreshLayout, tabAll, tabComplete, tabLayout, tabService, tabWait);
        }
        // Reached only through a break, giving text such as Missing required view with ID:
        // tabService.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
