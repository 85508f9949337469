/*
 * Collects the twenty-six child views of the goods-detail layout behind one holder, among them a
 * banner, a tab bar, two lists, a cart badge, price and store labels and evaluation labels. Its
 * root is a SmartRefreshLayout rather than a plain layout. Either inflate overload builds the tree
 * and hands it to bind. bind resolves each child by id in field order, throws on the first one it
 * cannot find, and only then casts the root and calls the private constructor. Since every field
 * is final, the holder must be rebuilt if the view tree is replaced.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ymex.widget.banner.Banner;

import com.example.xtablayout.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xywg.garbage.user.R;

public final class SupermarketGoodDetailBinding implements ViewBinding {
    /**
     * Typed as SmartRefreshLayout because bind casts the top-level view to that class. getRoot
     * returns it with this type, so callers can use the refresh API without another cast.
     */
    private final SmartRefreshLayout rootView;

    /**
     * Banner and XTabLayout come from third-party widget libraries, so the layout must declare
     * those exact classes, or subclasses of them, at these ids for the casts in bind to succeed.
     */
    public final Banner banner;

    /**
     * Looked up by the resource id evaluate_layout. This field's name, which is also the name
     * shown in the error if the view is absent, is the camelCase form.
     */
    public final LinearLayout evaluateLayout;

    public final AppCompatImageView ivBack;

    public final AppCompatImageView ivPhone;

    /**
     * layoutCart is a RelativeLayout. Changing its type in the layout means changing this field,
     * the constructor parameter and the lookup together.
     */
    public final RelativeLayout layoutCart;

    public final LinearLayout layoutSpec;

    public final LinearLayout recyclerPersonLayout;

    /**
     * These are two separate lists, and nothing here gives either one an adapter or a layout
     * manager. Whatever uses the holder must set both up for each list before it shows items.
     */
    public final RecyclerView recyclerViewEvaluation;

    public final RecyclerView recyclerViewImage;

    /**
     * Declared as a plain TextView, unlike the AppCompatTextView labels, so the view at
     * shopping_cart_goods_count only needs to be some kind of TextView.
     */
    public final TextView shoppingCartGoodsCount;

    /**
     * A second SmartRefreshLayout, found by id. findViewById also matches the view it is called
     * on, so if the root carries the id smartRefreshLayout, this field and rootView are the same
     * object.
     */
    public final SmartRefreshLayout smartRefreshLayout;

    public final XTabLayout tabLayout;

    /**
     * Every AppCompatTextView field needs an AppCompatTextView, or a subclass of it, at its id. A
     * plain TextView at one of these ids fails the cast in bind.
     */
    public final AppCompatTextView tvAddToCart;

    public final AppCompatTextView tvBadEvaluateNumber;

    public final AppCompatTextView tvEvaluateNumber;

    public final AppCompatTextView tvGoodBuyNumber;

    public final AppCompatTextView tvGoodEvaluateNumber;

    public final AppCompatTextView tvGoodName;

    public final AppCompatTextView tvGoodsFreight;

    public final AppCompatTextView tvLookAllEvaluate1;

    public final AppCompatTextView tvLookAllEvaluate2;

    public final AppCompatTextView tvMiddleEvaluateNumber;

    public final AppCompatTextView tvPrice;

    public final AppCompatTextView tvSelectedAttr;

    public final AppCompatTextView tvStoreAddress;

    public final AppCompatTextView tvStoreName;

    /**
     * Only bind calls this, and only after every child argument has been checked non-null, so no
     * field of a constructed holder is null.
     */
    private SupermarketGoodDetailBinding(SmartRefreshLayout rootView, Banner banner,
            LinearLayout evaluateLayout, AppCompatImageView ivBack, AppCompatImageView ivPhone,
            RelativeLayout layoutCart, LinearLayout layoutSpec, LinearLayout recyclerPersonLayout,
            RecyclerView recyclerViewEvaluation, RecyclerView recyclerViewImage,
            TextView shoppingCartGoodsCount, SmartRefreshLayout smartRefreshLayout,
            XTabLayout tabLayout, AppCompatTextView tvAddToCart, AppCompatTextView tvBadEvaluateNumber,
            AppCompatTextView tvEvaluateNumber, AppCompatTextView tvGoodBuyNumber,
            AppCompatTextView tvGoodEvaluateNumber, AppCompatTextView tvGoodName,
            AppCompatTextView tvGoodsFreight, AppCompatTextView tvLookAllEvaluate1,
            AppCompatTextView tvLookAllEvaluate2, AppCompatTextView tvMiddleEvaluateNumber,
            AppCompatTextView tvPrice, AppCompatTextView tvSelectedAttr,
            AppCompatTextView tvStoreAddress, AppCompatTextView tvStoreName) {
        this.rootView = rootView;
        this.banner = banner;
        this.evaluateLayout = evaluateLayout;
        this.ivBack = ivBack;
        this.ivPhone = ivPhone;
        this.layoutCart = layoutCart;
        this.layoutSpec = layoutSpec;
        this.recyclerPersonLayout = recyclerPersonLayout;
        this.recyclerViewEvaluation = recyclerViewEvaluation;
        this.recyclerViewImage = recyclerViewImage;
        this.shoppingCartGoodsCount = shoppingCartGoodsCount;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tabLayout = tabLayout;
        this.tvAddToCart = tvAddToCart;
        this.tvBadEvaluateNumber = tvBadEvaluateNumber;
        this.tvEvaluateNumber = tvEvaluateNumber;
        this.tvGoodBuyNumber = tvGoodBuyNumber;
        this.tvGoodEvaluateNumber = tvGoodEvaluateNumber;
        this.tvGoodName = tvGoodName;
        this.tvGoodsFreight = tvGoodsFreight;
        this.tvLookAllEvaluate1 = tvLookAllEvaluate1;
        this.tvLookAllEvaluate2 = tvLookAllEvaluate2;
        this.tvMiddleEvaluateNumber = tvMiddleEvaluateNumber;
        this.tvPrice = tvPrice;
        this.tvSelectedAttr = tvSelectedAttr;
        this.tvStoreAddress = tvStoreAddress;
        this.tvStoreName = tvStoreName;
    }

    @Override
    
    public SmartRefreshLayout getRoot() {
        // Returns the object that was passed to bind, not the parent it may have been attached to.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ size attributes are not turned into layout
     * params until the caller adds the root somewhere.
     */
    public static SupermarketGoodDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater while attaching is false lets it build the root's layout
     * params from that parent. The explicit addView then attaches the root, and the value returned
     * is still the inflated view rather than the parent.
     */
    public static SupermarketGoodDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // This method always inflates activity_supermarket_good_detail. To bind another layout,
        // call bind directly with that layout's root.
        View root = inflater.inflate(R.layout.activity_supermarket_good_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters only for error reporting. With banner and tvStoreName both absent, the
     * exception names banner, and nothing after the first failure is looked up.
     */
    public static SupermarketGoodDetailBinding bind(View rootView) {
        Banner banner = rootView.findViewById(R.id.banner);
        if (banner == null) {
            String missingId = "banner";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        LinearLayout evaluateLayout = rootView.findViewById(R.id.evaluate_layout);
        if (evaluateLayout == null) {
            String missingId = "evaluateLayout";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatImageView ivBack = rootView.findViewById(R.id.ivBack);
        if (ivBack == null) {
            String missingId = "ivBack";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatImageView ivPhone = rootView.findViewById(R.id.ivPhone);
        if (ivPhone == null) {
            String missingId = "ivPhone";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RelativeLayout layoutCart = rootView.findViewById(R.id.layoutCart);
        if (layoutCart == null) {
            String missingId = "layoutCart";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        LinearLayout layoutSpec = rootView.findViewById(R.id.layoutSpec);
        if (layoutSpec == null) {
            String missingId = "layoutSpec";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        LinearLayout recyclerPersonLayout = rootView.findViewById(R.id.recycler_person_layout);
        if (recyclerPersonLayout == null) {
            // Reports recyclerPersonLayout although the layout id is recycler_person_layout. The
            // same split between field name and id applies to shopping_cart_goods_count below.
            String missingId = "recyclerPersonLayout";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RecyclerView recyclerViewEvaluation = rootView.findViewById(R.id.recyclerViewEvaluation);
        if (recyclerViewEvaluation == null) {
            String missingId = "recyclerViewEvaluation";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RecyclerView recyclerViewImage = rootView.findViewById(R.id.recyclerViewImage);
        if (recyclerViewImage == null) {
            String missingId = "recyclerViewImage";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView shoppingCartGoodsCount = rootView.findViewById(R.id.shopping_cart_goods_count);
        if (shoppingCartGoodsCount == null) {
            String missingId = "shoppingCartGoodsCount";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        if (smartRefreshLayout == null) {
            String missingId = "smartRefreshLayout";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Assigning the result to XTabLayout is an unchecked generic cast, so a view of another
        // class at tabLayout throws ClassCastException here, before the null check runs.
        XTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        if (tabLayout == null) {
            String missingId = "tabLayout";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvAddToCart = rootView.findViewById(R.id.tvAddToCart);
        if (tvAddToCart == null) {
            String missingId = "tvAddToCart";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvBadEvaluateNumber = rootView.findViewById(R.id.tvBadEvaluateNumber);
        if (tvBadEvaluateNumber == null) {
            String missingId = "tvBadEvaluateNumber";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvEvaluateNumber = rootView.findViewById(R.id.tvEvaluateNumber);
        if (tvEvaluateNumber == null) {
            String missingId = "tvEvaluateNumber";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvGoodBuyNumber = rootView.findViewById(R.id.tvGoodBuyNumber);
        if (tvGoodBuyNumber == null) {
            String missingId = "tvGoodBuyNumber";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvGoodEvaluateNumber = rootView.findViewById(R.id.tvGoodEvaluateNumber);
        if (tvGoodEvaluateNumber == null) {
            String missingId = "tvGoodEvaluateNumber";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvGoodName = rootView.findViewById(R.id.tvGoodName);
        if (tvGoodName == null) {
            String missingId = "tvGoodName";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvGoodsFreight = rootView.findViewById(R.id.tvGoodsFreight);
        if (tvGoodsFreight == null) {
            String missingId = "tvGoodsFreight";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // tvLookAllEvaluate1 and tvLookAllEvaluate2 are checked separately, so removing either one
        // from the layout breaks binding even if the other remains.
        AppCompatTextView tvLookAllEvaluate1 = rootView.findViewById(R.id.tvLookAllEvaluate1);
        if (tvLookAllEvaluate1 == null) {
            String missingId = "tvLookAllEvaluate1";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvLookAllEvaluate2 = rootView.findViewById(R.id.tvLookAllEvaluate2);
        if (tvLookAllEvaluate2 == null) {
            String missingId = "tvLookAllEvaluate2";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvMiddleEvaluateNumber = rootView.findViewById(R.id.tvMiddleEvaluateNumber);
        if (tvMiddleEvaluateNumber == null) {
            String missingId = "tvMiddleEvaluateNumber";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvPrice = rootView.findViewById(R.id.tvPrice);
        if (tvPrice == null) {
            String missingId = "tvPrice";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvSelectedAttr = rootView.findViewById(R.id.tvSelectedAttr);
        if (tvSelectedAttr == null) {
            String missingId = "tvSelectedAttr";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvStoreAddress = rootView.findViewById(R.id.tvStoreAddress);
        if (tvStoreAddress == null) {
            String missingId = "tvStoreAddress";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvStoreName = rootView.findViewById(R.id.tvStoreName);
        if (tvStoreName == null) {
            String missingId = "tvStoreName";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast runs last, so a layout whose top-level view is not a SmartRefreshLayout
        // still passes all twenty-six lookups and fails only here.
        return new SupermarketGoodDetailBinding((SmartRefreshLayout) rootView, banner, evaluateLayout,
                ivBack, ivPhone, layoutCart, layoutSpec, recyclerPersonLayout, recyclerViewEvaluation,
                recyclerViewImage, shoppingCartGoodsCount, smartRefreshLayout, tabLayout, tvAddToCart,
                tvBadEvaluateNumber, tvEvaluateNumber, tvGoodBuyNumber, tvGoodEvaluateNumber, tvGoodName,
                tvGoodsFreight, tvLookAllEvaluate1, tvLookAllEvaluate2, tvMiddleEvaluateNumber, tvPrice,
                tvSelectedAttr, tvStoreAddress, tvStoreName);
    }
}
