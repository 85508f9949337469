/*
 * Binds the activity_property_payment_detail layout: a toolbar and ten text views for code, house,
 * household, merchant, month type, fees, score, time and property fee, all held in final fields.
 * inflate builds the tree and calls bind, and bind can also take a root that already exists. bind
 * resolves the eleven IDs in order and builds the instance only after all of them are found;
 * otherwise it throws a NullPointerException naming the first one missing.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import xywg.garbage.user.R;
import xywg.garbage.user.util.view.ToolBar;

public final class PropertyPaymentDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.my_order_tool_bar, like the main binding's toolbar, not from R.id.toolbar.
   */
  public final ToolBar toolBar;

  public final AppCompatTextView codeText;

  public final AppCompatTextView houseNameText;

  public final AppCompatTextView householdNameText;

  public final AppCompatTextView merchantNameText;

  public final AppCompatTextView monthTypeText;

  public final AppCompatTextView payFeeText;

  /**
   * Bound to its own ID, tvPayFeeTop, separate from payFeeText (tvPayFee). Each must be set on its
   * own, since setting one leaves the other unchanged.
   */
  public final AppCompatTextView payFeeTopText;

  public final AppCompatTextView payScoreText;

  public final AppCompatTextView payTimeText;

  public final AppCompatTextView propertyFeeText;

  /**
   * Only bind calls this, after every lookup returned non-null, so every field of an instance
   * holds a view.
   */
  private PropertyPaymentDetailBinding(LinearLayout rootView, ToolBar toolBar,
      AppCompatTextView codeText, AppCompatTextView houseNameText,
      AppCompatTextView householdNameText, AppCompatTextView merchantNameText,
      AppCompatTextView monthTypeText, AppCompatTextView payFeeText,
      AppCompatTextView payFeeTopText, AppCompatTextView payScoreText,
      AppCompatTextView payTimeText, AppCompatTextView propertyFeeText) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.codeText = codeText;
    this.houseNameText = houseNameText;
    this.householdNameText = householdNameText;
    this.merchantNameText = merchantNameText;
    this.monthTypeText = monthTypeText;
    this.payFeeText = payFeeText;
    this.payFeeTopText = payFeeTopText;
    this.payScoreText = payScoreText;
    this.payTimeText = payTimeText;
    this.propertyFeeText = propertyFeeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree; the caller places getRoot() itself.
   */
  public static PropertyPaymentDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PropertyPaymentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root, which bind
    // casts. Attaching happens afterwards through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_property_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order runs from the toolbar through tvPropertyFee. missingId names the lookup in
   * progress, so the first absent view is the one reported and later IDs are skipped.
   */
  public static PropertyPaymentDetailBinding bind(View rootView) {
    String missingId;
    missingId: {
      // The reported name is myOrderToolBar although the lookup uses my_order_tool_bar, so a
      // failure message here points to that resource ID.
      missingId = "myOrderToolBar";
      ToolBar toolBar = rootView.findViewById(R.id.my_order_tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      missingId = "tvCode";
      AppCompatTextView codeText = rootView.findViewById(R.id.tvCode);
      if (codeText == null) {
        break missingId;
      }

      missingId = "tvHouseName";
      AppCompatTextView houseNameText = rootView.findViewById(R.id.tvHouseName);
      if (houseNameText == null) {
        break missingId;
      }

      missingId = "tvHouseholdName";
      AppCompatTextView householdNameText = rootView.findViewById(R.id.tvHouseholdName);
      if (householdNameText == null) {
        break missingId;
      }

      missingId = "tvMerchantName";
      AppCompatTextView merchantNameText = rootView.findViewById(R.id.tvMerchantName);
      if (merchantNameText == null) {
        break missingId;
      }

      missingId = "tvMonthType";
      AppCompatTextView monthTypeText = rootView.findViewById(R.id.tvMonthType);
      if (monthTypeText == null) {
        break missingId;
      }

      missingId = "tvPayFee";
      AppCompatTextView payFeeText = rootView.findViewById(R.id.tvPayFee);
      if (payFeeText == null) {
        break missingId;
      }

      missingId = "tvPayFeeTop";
      AppCompatTextView payFeeTopText = rootView.findViewById(R.id.tvPayFeeTop);
      if (payFeeTopText == null) {
        break missingId;
      }

      missingId = "tvPayScore";
      AppCompatTextView payScoreText = rootView.findViewById(R.id.tvPayScore);
      if (payScoreText == null) {
        break missingId;
      }

      missingId = "tvPayTime";
      AppCompatTextView payTimeText = rootView.findViewById(R.id.tvPayTime);
      if (payTimeText == null) {
        break missingId;
      }

      missingId = "tvPropertyFee";
      AppCompatTextView propertyFeeText = rootView.findViewById(R.id.tvPropertyFee);
      if (propertyFeeText == null) {
        break missingId;
      }

      // All eleven child views are non-null here. The cast requires the layout's root element to
      // be a LinearLayout, or a ClassCastException follows.
      return new PropertyPaymentDetailBinding((LinearLayout) rootView, toolBar, codeText,
          houseNameText, householdNameText, merchantNameText, monthTypeText, payFeeText,
          payFeeTopText, payScoreText, payTimeText, propertyFeeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
