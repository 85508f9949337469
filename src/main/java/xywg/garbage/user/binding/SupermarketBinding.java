/*
 * Binds the frag_supermarket layout, whose root is a SmartRefreshLayout, and exposes its app bar,
 * Banner, search and cart areas, cart count text, an XTabLayout and two recycler lists named left
 * and right. inflate builds the view tree and delegates to bind, which looks up nine children in a
 * fixed order. The constructor is private, so instances come only from bind, and bind returns only
 * when all nine views were found.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xtablayout.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import xywg.garbage.user.R;

public final class SupermarketBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as SmartRefreshLayout, so getRoot returns the pull-to-refresh container itself rather
     * than a plain View.
     */
    private final SmartRefreshLayout rootView;

    public final AppBarLayout appBarLayout;

    public final Banner banner;

    public final RelativeLayout layoutCart;

    public final LinearLayout layoutSearch;

    public final RecyclerView recyclerViewLeft;

    public final RecyclerView recyclerViewRight;

    /**
     * Looked up separately from the root under R.id.refreshLayout. Because findViewById also
     * matches the view it is called on, this is the same object as the root if the root carries
     * that ID.
     */
    public final SmartRefreshLayout refreshLayout;

    public final XTabLayout tabLayout;

    public final AppCompatTextView tvCartCount;

    private SupermarketBinding(SmartRefreshLayout rootView, AppBarLayout appBarLayout, Banner banner,
            RelativeLayout layoutCart, LinearLayout layoutSearch, RecyclerView recyclerViewLeft,
            RecyclerView recyclerViewRight, SmartRefreshLayout refreshLayout, XTabLayout tabLayout,
            AppCompatTextView tvCartCount) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.layoutCart = layoutCart;
        this.layoutSearch = layoutSearch;
        this.recyclerViewLeft = recyclerViewLeft;
        this.recyclerViewRight = recyclerViewRight;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.tvCartCount = tvCartCount;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    public static SupermarketBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false still lets the inflater build layout parameters for the
        // root from parent. parent may be null only when attachToParent is false, since addView
        // would otherwise be called on null.
        View root = inflater.inflate(R.layout.frag_supermarket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SupermarketBinding bind(View rootView) {
        // Name of the view being looked up, used in the error message when it is missing.
        String missingId;
        // Nine lookups run in order, and each sets missingId before its findViewById; the first
        // null result breaks out to the throw. The recorded names follow the resource IDs, so the
        // lookup that fills the appBarLayout field reports appbarLayout.
        missingId: {
            missingId = "appbarLayout";
            AppBarLayout appBarLayout = rootView.findViewById(R.id.appbarLayout);
            if (appBarLayout == null) {
                break missingId;
            }

            missingId = "banner";
            Banner banner = rootView.findViewById(R.id.banner);
            if (banner == null) {
                break missingId;
            }

            missingId = "layoutCart";
            RelativeLayout layoutCart = rootView.findViewById(R.id.layoutCart);
            if (layoutCart == null) {
                break missingId;
            }

            missingId = "layoutSearch";
            LinearLayout layoutSearch = rootView.findViewById(R.id.layoutSearch);
            if (layoutSearch == null) {
                break missingId;
            }

            missingId = "recyclerViewLeft";
            RecyclerView recyclerViewLeft = rootView.findViewById(R.id.recyclerViewLeft);
            if (recyclerViewLeft == null) {
                break missingId;
            }

            missingId = "recyclerViewRight";
            RecyclerView recyclerViewRight = rootView.findViewById(R.id.recyclerViewRight);
            if (recyclerViewRight == null) {
                break missingId;
            }

            missingId = "refreshLayout";
            SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
            if (refreshLayout == null) {
                break missingId;
            }

            missingId = "tabLayout";
            XTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
            if (tabLayout == null) {
                break missingId;
            }

            missingId = "tvCartCount";
            AppCompatTextView tvCartCount = rootView.findViewById(R.id.tvCartCount);
            if (tvCartCount == null) {
                break missingId;
            }

            // A root of any type other than SmartRefreshLayout fails at this cast with
            // ClassCastException, not with the missing-view message.
            return new SupermarketBinding((SmartRefreshLayout) rootView, appBarLayout, banner,
                    layoutCart, layoutSearch, recyclerViewLeft, recyclerViewRight, refreshLayout,
                    tabLayout, tvCartCount);
        }
        // The text takes the last name written to missingId. If only the cart count text is
        // absent, every earlier lookup passes and the message reads Missing required view with ID:
        // tvCartCount.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
