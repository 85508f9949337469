/*
 * Wraps the views of the activity_group_detail layout so callers get typed references without
 * looking anything up themselves. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up each required child by resource id and, if all are found, stores them in final
 * fields. If any is absent it throws a NullPointerException naming the first one missing. getRoot
 * returns the outer LinearLayout that bind was given.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import xywg.garbage.user.R;
import xywg.garbage.user.util.view.ToolBar;

public final class ActivityGroupDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it receives to that class; getRoot hands it
   * back with the same type.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView ivGoodImage;

  public final FrameLayout layoutAvatar;

  public final ToolBar toolbar;

  public final AppCompatTextView tvBtnShare;

  public final AppCompatTextView tvGoodGroupPrice;

  public final AppCompatTextView tvGoodName;

  public final AppCompatTextView tvGoodPrice;

  public final AppCompatTextView tvGroupTip;

  public final AppCompatTextView tvGroupTip1;

  private ActivityGroupDetailBinding(LinearLayout rootView, AppCompatImageView ivGoodImage,
      FrameLayout layoutAvatar, ToolBar toolbar, AppCompatTextView tvBtnShare,
      AppCompatTextView tvGoodGroupPrice, AppCompatTextView tvGoodName,
      AppCompatTextView tvGoodPrice, AppCompatTextView tvGroupTip,
      AppCompatTextView tvGroupTip1) {
    this.rootView = rootView;
    this.ivGoodImage = ivGoodImage;
    this.layoutAvatar = layoutAvatar;
    this.toolbar = toolbar;
    this.tvBtnShare = tvBtnShare;
    this.tvGoodGroupPrice = tvGoodGroupPrice;
    this.tvGoodName = tvGoodName;
    this.tvGoodPrice = tvGoodPrice;
    this.tvGroupTip = tvGroupTip;
    this.tvGroupTip1 = tvGroupTip1;
  }

  /**
   * Uses a null parent and no attach, so the tree comes back detached and without layout params
   * from any parent; the caller must add getRoot() to a container or set it as content.
   */
  public static ActivityGroupDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGroupDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because an attaching
    // inflate returns the parent instead of the layout's own root, and bind would then cast and
    // search the wrong view. Adding the root by hand afterwards keeps the binding tied to the
    // layout itself. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGroupDetailBinding bind(View rootView) {
    // Stops at the first missing view; missingId then holds its name.
    String missingId;
    missingId: {
      missingId = "ivGoodImage";
      // findViewById tests rootView itself and then every descendant, so a required view may sit
      // at any depth of the tree.
      AppCompatImageView ivGoodImage = rootView.findViewById(R.id.ivGoodImage);
      if (ivGoodImage == null) {
        break missingId;
      }

      missingId = "layoutAvatar";
      FrameLayout layoutAvatar = rootView.findViewById(R.id.layoutAvatar);
      if (layoutAvatar == null) {
        break missingId;
      }

      missingId = "toolbar";
      ToolBar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvBtnShare";
      AppCompatTextView tvBtnShare = rootView.findViewById(R.id.tvBtnShare);
      if (tvBtnShare == null) {
        break missingId;
      }

      missingId = "tvGoodGroupPrice";
      AppCompatTextView tvGoodGroupPrice = rootView.findViewById(R.id.tvGoodGroupPrice);
      if (tvGoodGroupPrice == null) {
        break missingId;
      }

      missingId = "tvGoodName";
      AppCompatTextView tvGoodName = rootView.findViewById(R.id.tvGoodName);
      if (tvGoodName == null) {
        break missingId;
      }

      missingId = "tvGoodPrice";
      AppCompatTextView tvGoodPrice = rootView.findViewById(R.id.tvGoodPrice);
      if (tvGoodPrice == null) {
        break missingId;
      }

      missingId = "tvGroupTip";
      AppCompatTextView tvGroupTip = rootView.findViewById(R.id.tvGroupTip);
      if (tvGroupTip == null) {
        break missingId;
      }

      missingId = "tvGroupTip1";
      AppCompatTextView tvGroupTip1 = rootView.findViewById(R.id.tvGroupTip1);
      if (tvGroupTip1 == null) {
        break missingId;
      }

      // The cast needs the view handed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here, even though every lookup succeeded.
      return new ActivityGroupDetailBinding((LinearLayout) rootView, ivGoodImage, layoutAvatar,
          toolbar, tvBtnShare, tvGoodGroupPrice, tvGoodName, tvGoodPrice, tvGroupTip, tvGroupTip1);
    }
    // Reached only through a break. For example, if ivGoodImage is found but layoutAvatar is not,
    // the message ends in "layoutAvatar" and the seven later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
