/*
 * Collects the 22 views of the activity_property_payment layout into final fields: three payment
 * check boxes with their row layouts, a tip row with a close image, an address row, a month
 * RecyclerView, the toolbar, a pay button and the text views for names, fees, score and area.
 * inflate turns the layout into a view tree and passes its root to bind. bind looks up each ID
 * once, in a fixed order, and builds the instance only after every lookup succeeds. The fields are
 * public and final, so the references never change, though the views themselves stay mutable.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import xywg.garbage.user.R;
import xywg.garbage.user.util.view.ToolBar;

public final class PropertyPaymentBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to LinearLayout, so the layout root
   * must be one.
   */
  private final LinearLayout rootView;

  /**
   * The three check boxes are bound separately from their row containers payScoreLayout,
   * wechatPayLayout and zfbPayLayout, so a caller can handle a tap on a row and a change on its
   * box independently.
   */
  public final AppCompatCheckBox payScoreCheckBox;

  public final AppCompatCheckBox wechatCheckBox;

  public final AppCompatCheckBox zfbCheckBox;

  /**
   * Bound alongside tipLayout. The two are separate views, so hiding the row is left to whoever
   * handles clicks on this image.
   */
  public final AppCompatImageView closeTipImage;

  public final LinearLayout addressLayout;

  public final LinearLayout payScoreLayout;

  public final LinearLayout tipLayout;

  public final LinearLayout wechatPayLayout;

  public final LinearLayout zfbPayLayout;

  /**
   * Only this RecyclerView is bound here; its adapter and layout manager must be set by the caller
   * before it shows anything.
   */
  public final RecyclerView monthRecyclerView;

  public final ToolBar toolBar;

  public final AppCompatTextView areaText;

  public final AppCompatTextView payButton;

  public final AppCompatTextView householdNameText;

  public final AppCompatTextView merchantNameText;

  public final AppCompatTextView needPayFeeText;

  public final AppCompatTextView princeText;

  public final AppCompatTextView propertyFeeText;

  public final AppCompatTextView propertyFeeTotalText;

  public final AppCompatTextView questionText;

  public final AppCompatTextView scoreText;

  public final AppCompatTextView villageNameText;

  /**
   * Private and reached only from bind, with every argument already checked for null, so all 22
   * public fields are non-null on any instance.
   */
  private PropertyPaymentBinding(LinearLayout rootView, AppCompatCheckBox payScoreCheckBox,
      AppCompatCheckBox wechatCheckBox, AppCompatCheckBox zfbCheckBox,
      AppCompatImageView closeTipImage, LinearLayout addressLayout, LinearLayout payScoreLayout,
      LinearLayout tipLayout, LinearLayout wechatPayLayout, LinearLayout zfbPayLayout,
      RecyclerView monthRecyclerView, ToolBar toolBar, AppCompatTextView areaText,
      AppCompatTextView payButton, AppCompatTextView householdNameText,
      AppCompatTextView merchantNameText, AppCompatTextView needPayFeeText,
      AppCompatTextView princeText, AppCompatTextView propertyFeeText,
      AppCompatTextView propertyFeeTotalText, AppCompatTextView questionText,
      AppCompatTextView scoreText, AppCompatTextView villageNameText) {
    this.rootView = rootView;
    this.payScoreCheckBox = payScoreCheckBox;
    this.wechatCheckBox = wechatCheckBox;
    this.zfbCheckBox = zfbCheckBox;
    this.closeTipImage = closeTipImage;
    this.addressLayout = addressLayout;
    this.payScoreLayout = payScoreLayout;
    this.tipLayout = tipLayout;
    this.wechatPayLayout = wechatPayLayout;
    this.zfbPayLayout = zfbPayLayout;
    this.monthRecyclerView = monthRecyclerView;
    this.toolBar = toolBar;
    this.areaText = areaText;
    this.payButton = payButton;
    this.householdNameText = householdNameText;
    this.merchantNameText = merchantNameText;
    this.needPayFeeText = needPayFeeText;
    this.princeText = princeText;
    this.propertyFeeText = propertyFeeText;
    this.propertyFeeTotalText = propertyFeeTotalText;
    this.questionText = questionText;
    this.scoreText = scoreText;
    this.villageNameText = villageNameText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the tree is left detached and the caller
   * adds getRoot() where needed.
   */
  public static PropertyPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PropertyPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, then added to parent only on request,
    // so the value handed to bind is the layout's own root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_property_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all 22 IDs in declaration order, from checkboxPayScore to tvVillageName. Before each
   * lookup missingId is set to that ID's name, so the first null breaks to the throw and the
   * message names it. Example: if tvArea and tvScore are both absent, the message is "Missing
   * required view with ID: tvArea", and tvScore is never looked up.
   */
  public static PropertyPaymentBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "checkboxPayScore";
      AppCompatCheckBox payScoreCheckBox = rootView.findViewById(R.id.checkboxPayScore);
      if (payScoreCheckBox == null) {
        break missingId;
      }

      missingId = "checkboxWechat";
      AppCompatCheckBox wechatCheckBox = rootView.findViewById(R.id.checkboxWechat);
      if (wechatCheckBox == null) {
        break missingId;
      }

      // The reported name keeps the resource's upper-case ZFB, matching R.id.checkboxZFB, while
      // the field is zfbCheckBox.
      missingId = "checkboxZFB";
      AppCompatCheckBox zfbCheckBox = rootView.findViewById(R.id.checkboxZFB);
      if (zfbCheckBox == null) {
        break missingId;
      }

      missingId = "ivCloseTip";
      AppCompatImageView closeTipImage = rootView.findViewById(R.id.ivCloseTip);
      if (closeTipImage == null) {
        break missingId;
      }

      missingId = "layoutAddress";
      LinearLayout addressLayout = rootView.findViewById(R.id.layoutAddress);
      if (addressLayout == null) {
        break missingId;
      }

      missingId = "layoutPayScore";
      LinearLayout payScoreLayout = rootView.findViewById(R.id.layoutPayScore);
      if (payScoreLayout == null) {
        break missingId;
      }

      missingId = "layoutTip";
      LinearLayout tipLayout = rootView.findViewById(R.id.layoutTip);
      if (tipLayout == null) {
        break missingId;
      }

      missingId = "layoutWechatPay";
      LinearLayout wechatPayLayout = rootView.findViewById(R.id.layoutWechatPay);
      if (wechatPayLayout == null) {
        break missingId;
      }

      // Same casing rule as checkboxZFB: search the layout for layoutZFBPay when this ID is
      // reported missing.
      missingId = "layoutZFBPay";
      LinearLayout zfbPayLayout = rootView.findViewById(R.id.layoutZFBPay);
      if (zfbPayLayout == null) {
        break missingId;
      }

      missingId = "monthRecyclerView";
      RecyclerView monthRecyclerView = rootView.findViewById(R.id.monthRecyclerView);
      if (monthRecyclerView == null) {
        break missingId;
      }

      // Resolved from R.id.toolbar, the same ID the house binding screens use.
      missingId = "toolbar";
      ToolBar toolBar = rootView.findViewById(R.id.toolbar);
      if (toolBar == null) {
        break missingId;
      }

      missingId = "tvArea";
      AppCompatTextView areaText = rootView.findViewById(R.id.tvArea);
      if (areaText == null) {
        break missingId;
      }

      missingId = "tvBtnPay";
      AppCompatTextView payButton = rootView.findViewById(R.id.tvBtnPay);
      if (payButton == null) {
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

      missingId = "tvNeedPayFee";
      AppCompatTextView needPayFeeText = rootView.findViewById(R.id.tvNeedPayFee);
      if (needPayFeeText == null) {
        break missingId;
      }

      // tvPrince also appears in the house-bind and main bindings. Each binding searches only its
      // own root, so the shared ID resolves to this layout's view.
      missingId = "tvPrince";
      AppCompatTextView princeText = rootView.findViewById(R.id.tvPrince);
      if (princeText == null) {
        break missingId;
      }

      missingId = "tvPropertyFee";
      AppCompatTextView propertyFeeText = rootView.findViewById(R.id.tvPropertyFee);
      if (propertyFeeText == null) {
        break missingId;
      }

      missingId = "tvPropertyFeeTotal";
      AppCompatTextView propertyFeeTotalText = rootView.findViewById(R.id.tvPropertyFeeTotal);
      if (propertyFeeTotalText == null) {
        break missingId;
      }

      missingId = "tvQuestion";
      AppCompatTextView questionText = rootView.findViewById(R.id.tvQuestion);
      if (questionText == null) {
        break missingId;
      }

      missingId = "tvScore";
      AppCompatTextView scoreText = rootView.findViewById(R.id.tvScore);
      if (scoreText == null) {
        break missingId;
      }

      missingId = "tvVillageName";
      AppCompatTextView villageNameText = rootView.findViewById(R.id.tvVillageName);
      if (villageNameText == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned a view. The root cast throws ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new PropertyPaymentBinding((LinearLayout) rootView, payScoreCheckBox, wechatCheckBox,
          zfbCheckBox, closeTipImage, addressLayout, payScoreLayout, tipLayout, wechatPayLayout,
          zfbPayLayout, monthRecyclerView, toolBar, areaText, payButton, householdNameText,
          merchantNameText, needPayFeeText, princeText, propertyFeeText, propertyFeeTotalText,
          questionText, scoreText, villageNameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
