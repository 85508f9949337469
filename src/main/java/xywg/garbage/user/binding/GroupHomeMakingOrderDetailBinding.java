/*
 * Wraps the views of the activity_group_home_making_order_detail layout in one object, so callers
 * reach each view through a typed final field instead of repeated lookups. Callers either call
 * inflate, which builds the layout from the resource and hands the new root to bind, or call bind
 * directly on a root they already hold. bind looks up every required view by ID in a fixed order
 * and fails on the first one it cannot find. Only when all of them are found does it pass them to
 * the private constructor. The object keeps the root LinearLayout, returned by getRoot, alongside
 * 28 child views, and holds no other state.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import xywg.garbage.user.R;

/**
 * Implements ViewBinding so code that accepts any binding can reach the screen's root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class GroupHomeMakingOrderDetailBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts whatever root it receives to LinearLayout, so a
   * layout whose top element is another type fails with ClassCastException before this field is
   * ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and is set once from a view that bind has already checked for
   * null, so readers need no null checks. When a view is absent, bind reports the field name, not
   * the resource ID.
   */
  @NonNull
  public final LinearLayout callPhoneLayout;

  @NonNull
  public final AppCompatTextView exchangePay;

  /**
   * The only list view in this binding. Nothing here sets its adapter or layout manager, so the
   * caller must attach them before items can show.
   */
  @NonNull
  public final RecyclerView goodRecyclerView;

  /**
   * Looked up under R.id.head_image. Its resource ID is spelled differently from the field name,
   * as are those of exchangePay, orderCode and placeOrderTime.
   */
  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout layoutReceiveTime;

  @NonNull
  public final RelativeLayout layoutRecyclerPerson;

  @NonNull
  public final AppCompatTextView orderCode;

  @NonNull
  public final AppCompatTextView orderMoney;

  @NonNull
  public final AppCompatTextView payTime;

  @NonNull
  public final AppCompatTextView placeOrderTime;

  /**
   * Typed as plain TextView rather than AppCompatTextView, like receiveGoodsTimeText,
   * tvBtnGroupChangeTime, tvBtnGroupMakeSureService and tvPersonJobContent. The field type must be
   * the class of the view the layout creates or a supertype of it; otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView receiveGoodsTime;

  @NonNull
  public final TextView receiveGoodsTimeText;

  @NonNull
  public final AppCompatTextView storeName;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvBtnCopy;

  @NonNull
  public final TextView tvBtnGroupChangeTime;

  @NonNull
  public final AppCompatTextView tvBtnGroupDetail;

  @NonNull
  public final AppCompatTextView tvBtnGroupEvaluate;

  @NonNull
  public final AppCompatTextView tvBtnGroupLookEvaluation;

  @NonNull
  public final TextView tvBtnGroupMakeSureService;

  @NonNull
  public final AppCompatTextView tvNamePhone;

  @NonNull
  public final TextView tvPersonJobContent;

  @NonNull
  public final AppCompatTextView tvPoint;

  @NonNull
  public final AppCompatTextView tvPrince;

  @NonNull
  public final AppCompatTextView tvRemarks;

  @NonNull
  public final AppCompatTextView tvStatusContentText;

  @NonNull
  public final AppCompatTextView tvStatusText;

  /**
   * Only stores references and does no lookups or checks of its own. It relies on bind, its sole
   * caller, having rejected every null.
   */
  private GroupHomeMakingOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callPhoneLayout, @NonNull AppCompatTextView exchangePay,
      @NonNull RecyclerView goodRecyclerView, @NonNull AppCompatImageView headImage,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout layoutReceiveTime,
      @NonNull RelativeLayout layoutRecyclerPerson, @NonNull AppCompatTextView orderCode,
      @NonNull AppCompatTextView orderMoney, @NonNull AppCompatTextView payTime,
      @NonNull AppCompatTextView placeOrderTime, @NonNull TextView receiveGoodsTime,
      @NonNull TextView receiveGoodsTimeText, @NonNull AppCompatTextView storeName,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvBtnCopy,
      @NonNull TextView tvBtnGroupChangeTime, @NonNull AppCompatTextView tvBtnGroupDetail,
      @NonNull AppCompatTextView tvBtnGroupEvaluate,
      @NonNull AppCompatTextView tvBtnGroupLookEvaluation,
      @NonNull TextView tvBtnGroupMakeSureService, @NonNull AppCompatTextView tvNamePhone,
      @NonNull TextView tvPersonJobContent, @NonNull AppCompatTextView tvPoint,
      @NonNull AppCompatTextView tvPrince, @NonNull AppCompatTextView tvRemarks,
      @NonNull AppCompatTextView tvStatusContentText, @NonNull AppCompatTextView tvStatusText) {
    this.rootView = rootView;
    this.callPhoneLayout = callPhoneLayout;
    this.exchangePay = exchangePay;
    this.goodRecyclerView = goodRecyclerView;
    this.headImage = headImage;
    this.ivBack = ivBack;
    this.layoutReceiveTime = layoutReceiveTime;
    this.layoutRecyclerPerson = layoutRecyclerPerson;
    this.orderCode = orderCode;
    this.orderMoney = orderMoney;
    this.payTime = payTime;
    this.placeOrderTime = placeOrderTime;
    this.receiveGoodsTime = receiveGoodsTime;
    this.receiveGoodsTimeText = receiveGoodsTimeText;
    this.storeName = storeName;
    this.tvAddress = tvAddress;
    this.tvBtnCopy = tvBtnCopy;
    this.tvBtnGroupChangeTime = tvBtnGroupChangeTime;
    this.tvBtnGroupDetail = tvBtnGroupDetail;
    this.tvBtnGroupEvaluate = tvBtnGroupEvaluate;
    this.tvBtnGroupLookEvaluation = tvBtnGroupLookEvaluation;
    this.tvBtnGroupMakeSureService = tvBtnGroupMakeSureService;
    this.tvNamePhone = tvNamePhone;
    this.tvPersonJobContent = tvPersonJobContent;
    this.tvPoint = tvPoint;
    this.tvPrince = tvPrince;
    this.tvRemarks = tvRemarks;
    this.tvStatusContentText = tvStatusContentText;
    this.tvStatusText = tvStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, so any view reached through the fields is a descendant
    // of this root.
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root's layout parameters are
   * not resolved against any container, and the root is left unattached.
   */
  @NonNull
  public static GroupHomeMakingOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupHomeMakingOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to LayoutInflater with attachToRoot false, so the root gets layout
    // parameters suited to that parent without being added to it yet.
    View root = inflater.inflate(R.layout.activity_group_home_making_order_detail, parent, false);
    // Adding happens here, only on request. A caller passing true must also pass a non-null
    // parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root goes through the same checks as a view passed in from outside, so a layout
    // missing any required ID fails here rather than at first use of a field.
    return bind(root);
  }

  /**
   * Looks up each required view with findViewById, which searches rootView itself and all its
   * descendants, then builds the binding. The labeled block is the single exit for failures: each
   * null result breaks out to the throw, while success returns from inside the block.
   */
  @NonNull
  public static GroupHomeMakingOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // Checks run in field order and stop at the first absent view. For example, if the layout has
    // callPhoneLayout but lacks R.id.exchange_pay, missingId holds "exchangePay" when the break
    // runs. The message then reads "Missing required view with ID: exchangePay", even though the
    // resource is named exchange_pay.
    missingId: {
      missingId = "callPhoneLayout";
      LinearLayout callPhoneLayout = rootView.findViewById(R.id.callPhoneLayout);
      if (callPhoneLayout == null) {
        break missingId;
      }

      missingId = "exchangePay";
      AppCompatTextView exchangePay = rootView.findViewById(R.id.exchange_pay);
      if (exchangePay == null) {
        break missingId;
      }

      missingId = "goodRecyclerView";
      RecyclerView goodRecyclerView = rootView.findViewById(R.id.goodRecyclerView);
      if (goodRecyclerView == null) {
        break missingId;
      }

      missingId = "headImage";
      AppCompatImageView headImage = rootView.findViewById(R.id.head_image);
      if (headImage == null) {
        break missingId;
      }

      missingId = "ivBack";
      AppCompatImageView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "layoutReceiveTime";
      LinearLayout layoutReceiveTime = rootView.findViewById(R.id.layoutReceiveTime);
      if (layoutReceiveTime == null) {
        break missingId;
      }

      missingId = "layoutRecyclerPerson";
      RelativeLayout layoutRecyclerPerson = rootView.findViewById(R.id.layoutRecyclerPerson);
      if (layoutRecyclerPerson == null) {
        break missingId;
      }

      missingId = "orderCode";
      AppCompatTextView orderCode = rootView.findViewById(R.id.order_code);
      if (orderCode == null) {
        break missingId;
      }

      missingId = "orderMoney";
      AppCompatTextView orderMoney = rootView.findViewById(R.id.orderMoney);
      if (orderMoney == null) {
        break missingId;
      }

      missingId = "payTime";
      AppCompatTextView payTime = rootView.findViewById(R.id.payTime);
      if (payTime == null) {
        break missingId;
      }

      missingId = "placeOrderTime";
      AppCompatTextView placeOrderTime = rootView.findViewById(R.id.place_order_time);
      if (placeOrderTime == null) {
        break missingId;
      }

      missingId = "receiveGoodsTime";
      TextView receiveGoodsTime = rootView.findViewById(R.id.receiveGoodsTime);
      if (receiveGoodsTime == null) {
        break missingId;
      }

      missingId = "receiveGoodsTimeText";
      TextView receiveGoodsTimeText = rootView.findViewById(R.id.receiveGoodsTimeText);
      if (receiveGoodsTimeText == null) {
        break missingId;
      }

      missingId = "storeName";
      AppCompatTextView storeName = rootView.findViewById(R.id.storeName);
      if (storeName == null) {
        break missingId;
      }

      missingId = "tvAddress";
      AppCompatTextView tvAddress = rootView.findViewById(R.id.tvAddress);
      if (tvAddress == null) {
        break missingId;
      }

      missingId = "tvBtnCopy";
      AppCompatTextView tvBtnCopy = rootView.findViewById(R.id.tvBtnCopy);
      if (tvBtnCopy == null) {
        break missingId;
      }

      missingId = "tvBtnGroupChangeTime";
      TextView tvBtnGroupChangeTime = rootView.findViewById(R.id.tvBtnGroupChangeTime);
      if (tvBtnGroupChangeTime == null) {
        break missingId;
      }

      missingId = "tvBtnGroupDetail";
      AppCompatTextView tvBtnGroupDetail = rootView.findViewById(R.id.tvBtnGroupDetail);
      if (tvBtnGroupDetail == null) {
        break missingId;
      }

      missingId = "tvBtnGroupEvaluate";
      AppCompatTextView tvBtnGroupEvaluate = rootView.findViewById(R.id.tvBtnGroupEvaluate);
      if (tvBtnGroupEvaluate == null) {
        break missingId;
      }

      missingId = "tvBtnGroupLookEvaluation";
      AppCompatTextView tvBtnGroupLookEvaluation =
          rootView.findViewById(R.id.tvBtnGroupLookEvaluation);
      if (tvBtnGroupLookEvaluation == null) {
        break missingId;
      }

      missingId = "tvBtnGroupMakeSureService";
      TextView tvBtnGroupMakeSureService = rootView.findViewById(R.id.tvBtnGroupMakeSureService);
      if (tvBtnGroupMakeSureService == null) {
        break missingId;
      }

      missingId = "tvNamePhone";
      AppCompatTextView tvNamePhone = rootView.findViewById(R.id.tvNamePhone);
      if (tvNamePhone == null) {
        break missingId;
      }

      missingId = "tvPersonJobContent";
      TextView tvPersonJobContent = rootView.findViewById(R.id.tvPersonJobContent);
      if (tvPersonJobContent == null) {
        break missingId;
      }

      missingId = "tvPoint";
      AppCompatTextView tvPoint = rootView.findViewById(R.id.tvPoint);
      if (tvPoint == null) {
        break missingId;
      }

      missingId = "tvPrince";
      AppCompatTextView tvPrince = rootView.findViewById(R.id.tvPrince);
      if (tvPrince == null) {
        break missingId;
      }

      missingId = "tvRemarks";
      AppCompatTextView tvRemarks = rootView.findViewById(R.id.tvRemarks);
      if (tvRemarks == null) {
        break missingId;
      }

      missingId = "tvStatusContentText";
      AppCompatTextView tvStatusContentText = rootView.findViewById(R.id.tvStatusContentText);
      if (tvStatusContentText == null) {
        break missingId;
      }

      missingId = "tvStatusText";
      AppCompatTextView tvStatusText = rootView.findViewById(R.id.tvStatusText);
      if (tvStatusText == null) {
        break missingId;
      }

      // Reached only after every child lookup succeeded. A ClassCastException at this cast
      // therefore means all children were found, but the root is not a LinearLayout.
      return new GroupHomeMakingOrderDetailBinding((LinearLayout) rootView, callPhoneLayout,
          exchangePay, goodRecyclerView, headImage, ivBack, layoutReceiveTime, layoutRecyclerPerson,
          orderCode, orderMoney, payTime, placeOrderTime, receiveGoodsTime, receiveGoodsTimeText,
          storeName, tvAddress, tvBtnCopy, tvBtnGroupChangeTime, tvBtnGroupDetail,
          tvBtnGroupEvaluate, tvBtnGroupLookEvaluation, tvBtnGroupMakeSureService, tvNamePhone,
          tvPersonJobContent, tvPoint, tvPrince, tvRemarks, tvStatusContentText, tvStatusText);
    }
    // A missing view is signalled with NullPointerException. Views after the failing one are never
    // looked up, so restoring one ID may expose the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
