/*
 * Collects the 32 required child views of the activity_group_good_detail layout into public final
 * fields, with the layout's root held as a SmartRefreshLayout. inflate turns the layout into a
 * detached or manually attached tree and passes it to bind. bind searches for each view in the
 * same order the fields are declared and stops at the first one not found, throwing a
 * NullPointerException with that view's field name. Only a fully resolved tree reaches the private
 * constructor, so a binding that exists never holds a null view. getRoot exposes the root with its
 * concrete type for use as screen content.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.ymex.widget.banner.Banner;

import com.example.xtablayout.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xywg.garbage.user.R;

public final class ActivityGroupGoodDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts to SmartRefreshLayout, so passing a root of any other
   * class fails after all lookups have run.
   */
  private final SmartRefreshLayout rootView;

  public final Banner banner;

  public final LinearLayout evaluateLayout;

  public final ViewFlipper groupMemberViewFlipper;

  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivPhone;

  public final LinearLayout layoutGroupMember;

  public final LinearLayout layoutSpec;

  public final LinearLayout layoutTime;

  public final LinearLayout recyclerPersonLayout;

  public final RecyclerView recyclerViewEvaluation;

  public final RecyclerView recyclerViewImage;

  /**
   * Found through findViewById, which also tests the view it is called on. If the root itself
   * carries this id, the field is the same object as rootView; otherwise it is a refresh layout
   * nested somewhere below it.
   */
  public final SmartRefreshLayout smartRefreshLayout;

  public final XTabLayout tabLayout;

  public final AppCompatTextView tvBadEvaluateNumber;

  public final AppCompatTextView tvBuyImmediately;

  public final AppCompatTextView tvEvaluateNumber;

  public final AppCompatTextView tvGoodBuyNumber;

  public final AppCompatTextView tvGoodEvaluateNumber;

  public final AppCompatTextView tvGoodGroupPersonNum;

  public final AppCompatTextView tvGoodMoney;

  public final AppCompatTextView tvGoodName;

  public final AppCompatTextView tvGoodsFreight;

  public final AppCompatTextView tvGroupEnd;

  public final AppCompatTextView tvGroupPrice;

  public final AppCompatTextView tvLeftoverTime;

  public final AppCompatTextView tvLeftoverTimeType;

  public final AppCompatTextView tvLookAllEvaluate1;

  public final AppCompatTextView tvLookAllEvaluate2;

  public final AppCompatTextView tvMiddleEvaluateNumber;

  public final AppCompatTextView tvSelectedAttr;

  public final AppCompatTextView tvStoreAddress;

  public final AppCompatTextView tvStoreName;

  /**
   * Private, and called only from the end of bind after every argument was checked for null. Many
   * parameters share the AppCompatTextView type, so the argument order in that call must match
   * this list exactly. Swapping two of them would still compile but would leave each field
   * pointing at the other view.
   */
  private ActivityGroupGoodDetailBinding(SmartRefreshLayout rootView, Banner banner,
      LinearLayout evaluateLayout, ViewFlipper groupMemberViewFlipper,
      AppCompatImageView ivBack, AppCompatImageView ivPhone, LinearLayout layoutGroupMember,
      LinearLayout layoutSpec, LinearLayout layoutTime, LinearLayout recyclerPersonLayout,
      RecyclerView recyclerViewEvaluation, RecyclerView recyclerViewImage,
      SmartRefreshLayout smartRefreshLayout, XTabLayout tabLayout,
      AppCompatTextView tvBadEvaluateNumber, AppCompatTextView tvBuyImmediately,
      AppCompatTextView tvEvaluateNumber, AppCompatTextView tvGoodBuyNumber,
      AppCompatTextView tvGoodEvaluateNumber, AppCompatTextView tvGoodGroupPersonNum,
      AppCompatTextView tvGoodMoney, AppCompatTextView tvGoodName,
      AppCompatTextView tvGoodsFreight, AppCompatTextView tvGroupEnd,
      AppCompatTextView tvGroupPrice, AppCompatTextView tvLeftoverTime,
      AppCompatTextView tvLeftoverTimeType, AppCompatTextView tvLookAllEvaluate1,
      AppCompatTextView tvLookAllEvaluate2, AppCompatTextView tvMiddleEvaluateNumber,
      AppCompatTextView tvSelectedAttr, AppCompatTextView tvStoreAddress,
      AppCompatTextView tvStoreName) {
    this.rootView = rootView;
    this.banner = banner;
    this.evaluateLayout = evaluateLayout;
    this.groupMemberViewFlipper = groupMemberViewFlipper;
    this.ivBack = ivBack;
    this.ivPhone = ivPhone;
    this.layoutGroupMember = layoutGroupMember;
    this.layoutSpec = layoutSpec;
    this.layoutTime = layoutTime;
    this.recyclerPersonLayout = recyclerPersonLayout;
    this.recyclerViewEvaluation = recyclerViewEvaluation;
    this.recyclerViewImage = recyclerViewImage;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvBadEvaluateNumber = tvBadEvaluateNumber;
    this.tvBuyImmediately = tvBuyImmediately;
    this.tvEvaluateNumber = tvEvaluateNumber;
    this.tvGoodBuyNumber = tvGoodBuyNumber;
    this.tvGoodEvaluateNumber = tvGoodEvaluateNumber;
    this.tvGoodGroupPersonNum = tvGoodGroupPersonNum;
    this.tvGoodMoney = tvGoodMoney;
    this.tvGoodName = tvGoodName;
    this.tvGoodsFreight = tvGoodsFreight;
    this.tvGroupEnd = tvGroupEnd;
    this.tvGroupPrice = tvGroupPrice;
    this.tvLeftoverTime = tvLeftoverTime;
    this.tvLeftoverTimeType = tvLeftoverTimeType;
    this.tvLookAllEvaluate1 = tvLookAllEvaluate1;
    this.tvLookAllEvaluate2 = tvLookAllEvaluate2;
    this.tvMiddleEvaluateNumber = tvMiddleEvaluateNumber;
    this.tvSelectedAttr = tvSelectedAttr;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreName = tvStoreName;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container
   * until the caller places it.
   */
  public static ActivityGroupGoodDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGroupGoodDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach stays false here so that inflate returns the layout's own root and not the parent;
    // bind depends on that for its cast and search. When attachToParent is true the root is added
    // by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_group_good_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGroupGoodDetailBinding bind(View rootView) {
    // Stops at the first missing view; missingId then holds its name.
    String missingId;
    missingId: {
      // Setting the name before each search is what lets a break report exactly the view just
      // looked for. The string is the Java field name, which need not equal the resource id.
      missingId = "banner";
      // findViewById is generic, so the assignment inserts a cast. A view that has this id but a
      // different class throws ClassCastException here instead of causing a break.
      Banner banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      missingId = "evaluateLayout";
      // The resource id is evaluate_layout while the error message reports "evaluateLayout". When
      // this check fails, search the layout for the underscored id.
      LinearLayout evaluateLayout = rootView.findViewById(R.id.evaluate_layout);
      if (evaluateLayout == null) {
        break missingId;
      }

      missingId = "groupMemberViewFlipper";
      ViewFlipper groupMemberViewFlipper = rootView.findViewById(R.id.groupMemberViewFlipper);
      if (groupMemberViewFlipper == null) {
        break missingId;
      }

      missingId = "ivBack";
      AppCompatImageView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivPhone";
      AppCompatImageView ivPhone = rootView.findViewById(R.id.ivPhone);
      if (ivPhone == null) {
        break missingId;
      }

      missingId = "layoutGroupMember";
      LinearLayout layoutGroupMember = rootView.findViewById(R.id.layoutGroupMember);
      if (layoutGroupMember == null) {
        break missingId;
      }

      missingId = "layoutSpec";
      LinearLayout layoutSpec = rootView.findViewById(R.id.layoutSpec);
      if (layoutSpec == null) {
        break missingId;
      }

      missingId = "layoutTime";
      LinearLayout layoutTime = rootView.findViewById(R.id.layoutTime);
      if (layoutTime == null) {
        break missingId;
      }

      missingId = "recyclerPersonLayout";
      // As with evaluate_layout, the id recycler_person_layout differs from the name
      // "recyclerPersonLayout" that a failure reports.
      LinearLayout recyclerPersonLayout = rootView.findViewById(R.id.recycler_person_layout);
      if (recyclerPersonLayout == null) {
        break missingId;
      }

      missingId = "recyclerViewEvaluation";
      RecyclerView recyclerViewEvaluation = rootView.findViewById(R.id.recyclerViewEvaluation);
      if (recyclerViewEvaluation == null) {
        break missingId;
      }

      missingId = "recyclerViewImage";
      RecyclerView recyclerViewImage = rootView.findViewById(R.id.recyclerViewImage);
      if (recyclerViewImage == null) {
        break missingId;
      }

      missingId = "smartRefreshLayout";
      // Because findViewById matches rootView itself first, this check passes when the root
      // carries the smartRefreshLayout id, even if no nested view has it.
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      missingId = "tabLayout";
      // XTabLayout comes from an external library; the view in the layout must be that class or a
      // subclass of it for the implied cast to succeed.
      XTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tvBadEvaluateNumber";
      AppCompatTextView tvBadEvaluateNumber = rootView.findViewById(R.id.tvBadEvaluateNumber);
      if (tvBadEvaluateNumber == null) {
        break missingId;
      }

      missingId = "tvBuyImmediately";
      AppCompatTextView tvBuyImmediately = rootView.findViewById(R.id.tvBuyImmediately);
      if (tvBuyImmediately == null) {
        break missingId;
      }

      missingId = "tvEvaluateNumber";
      AppCompatTextView tvEvaluateNumber = rootView.findViewById(R.id.tvEvaluateNumber);
      if (tvEvaluateNumber == null) {
        break missingId;
      }

      missingId = "tvGoodBuyNumber";
      AppCompatTextView tvGoodBuyNumber = rootView.findViewById(R.id.tvGoodBuyNumber);
      if (tvGoodBuyNumber == null) {
        break missingId;
      }

      missingId = "tvGoodEvaluateNumber";
      AppCompatTextView tvGoodEvaluateNumber = rootView.findViewById(R.id.tvGoodEvaluateNumber);
      if (tvGoodEvaluateNumber == null) {
        break missingId;
      }

      missingId = "tvGoodGroupPersonNum";
      AppCompatTextView tvGoodGroupPersonNum = rootView.findViewById(R.id.tvGoodGroupPersonNum);
      if (tvGoodGroupPersonNum == null) {
        break missingId;
      }

      missingId = "tvGoodMoney";
      AppCompatTextView tvGoodMoney = rootView.findViewById(R.id.tvGoodMoney);
      if (tvGoodMoney == null) {
        break missingId;
      }

      missingId = "tvGoodName";
      AppCompatTextView tvGoodName = rootView.findViewById(R.id.tvGoodName);
      if (tvGoodName == null) {
        break missingId;
      }

      missingId = "tvGoodsFreight";
      AppCompatTextView tvGoodsFreight = rootView.findViewById(R.id.tvGoodsFreight);
      if (tvGoodsFreight == null) {
        break missingId;
      }

      missingId = "tvGroupEnd";
      AppCompatTextView tvGroupEnd = rootView.findViewById(R.id.tvGroupEnd);
      if (tvGroupEnd == null) {
        break missingId;
      }

      missingId = "tvGroupPrice";
      AppCompatTextView tvGroupPrice = rootView.findViewById(R.id.tvGroupPrice);
      if (tvGroupPrice == null) {
        break missingId;
      }

      missingId = "tvLeftoverTime";
      AppCompatTextView tvLeftoverTime = rootView.findViewById(R.id.tvLeftoverTime);
      if (tvLeftoverTime == null) {
        break missingId;
      }

      missingId = "tvLeftoverTimeType";
      AppCompatTextView tvLeftoverTimeType = rootView.findViewById(R.id.tvLeftoverTimeType);
      if (tvLeftoverTimeType == null) {
        break missingId;
      }

      missingId = "tvLookAllEvaluate1";
      AppCompatTextView tvLookAllEvaluate1 = rootView.findViewById(R.id.tvLookAllEvaluate1);
      if (tvLookAllEvaluate1 == null) {
        break missingId;
      }

      missingId = "tvLookAllEvaluate2";
      AppCompatTextView tvLookAllEvaluate2 = rootView.findViewById(R.id.tvLookAllEvaluate2);
      if (tvLookAllEvaluate2 == null) {
        break missingId;
      }

      missingId = "tvMiddleEvaluateNumber";
      AppCompatTextView tvMiddleEvaluateNumber = rootView.findViewById(R.id.tvMiddleEvaluateNumber);
      if (tvMiddleEvaluateNumber == null) {
        break missingId;
      }

      missingId = "tvSelectedAttr";
      AppCompatTextView tvSelectedAttr = rootView.findViewById(R.id.tvSelectedAttr);
      if (tvSelectedAttr == null) {
        break missingId;
      }

      missingId = "tvStoreAddress";
      AppCompatTextView tvStoreAddress = rootView.findViewById(R.id.tvStoreAddress);
      if (tvStoreAddress == null) {
        break missingId;
      }

      missingId = "tvStoreName";
      AppCompatTextView tvStoreName = rootView.findViewById(R.id.tvStoreName);
      if (tvStoreName == null) {
        break missingId;
      }

      // Every argument is non-null by this point. The cast of rootView is the last thing that can
      // still fail, with ClassCastException when the root is not a SmartRefreshLayout.
      return new ActivityGroupGoodDetailBinding((SmartRefreshLayout) rootView, banner,
          evaluateLayout, groupMemberViewFlipper, ivBack, ivPhone, layoutGroupMember, layoutSpec,
          layoutTime, recyclerPersonLayout, recyclerViewEvaluation, recyclerViewImage,
          smartRefreshLayout, tabLayout, tvBadEvaluateNumber, tvBuyImmediately, tvEvaluateNumber,
          tvGoodBuyNumber, tvGoodEvaluateNumber, tvGoodGroupPersonNum, tvGoodMoney, tvGoodName,
          tvGoodsFreight, tvGroupEnd, tvGroupPrice, tvLeftoverTime, tvLeftoverTimeType,
          tvLookAllEvaluate1, tvLookAllEvaluate2, tvMiddleEvaluateNumber, tvSelectedAttr,
          tvStoreAddress, tvStoreName);
    }
    // Reached only when a lookup breaks out. For example, if everything up to tabLayout is found
    // but tvBadEvaluateNumber is not, the message ends in "tvBadEvaluateNumber" and the 18 lookups
    // after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the covariant SmartRefreshLayout, so callers get refresh-layout methods without
   * casting; this is the same object bind received.
   */
  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
