/*
 * Gives typed access to the activity_property_main layout: its bound and unbound containers,
 * payment-record and property rows, toolbar, go-bind button and two text views. Callers get an
 * instance from inflate, which inflates and then calls bind, or from bind alone given an existing
 * root. Each lookup is checked in turn, so an instance exists only when all eight views were
 * found; otherwise a NullPointerException names the first missing one.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import xywg.garbage.user.R;
import xywg.garbage.user.util.view.ToolBar;

public final class PropertyMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Declared as ConstraintLayout, while layoutBindNone is a LinearLayout. If the view carrying
   * this ID is of another class, the assignment in bind fails with ClassCastException.
   */
  public final ConstraintLayout layoutBindAny;

  public final LinearLayout layoutBindNone;

  public final ConstraintLayout layoutPaymentRecord;

  public final LinearLayout layoutProperty;

  /**
   * Resolved from R.id.my_order_tool_bar, not R.id.toolbar.
   */
  public final ToolBar toolBar;

  public final AppCompatTextView bindButton;

  public final AppCompatTextView princeText;

  public final AppCompatTextView villageNameText;

  private PropertyMainBinding(LinearLayout rootView, ConstraintLayout layoutBindAny,
      LinearLayout layoutBindNone, ConstraintLayout layoutPaymentRecord, LinearLayout layoutProperty,
      ToolBar toolBar, AppCompatTextView bindButton, AppCompatTextView princeText,
      AppCompatTextView villageNameText) {
    this.rootView = rootView;
    this.layoutBindAny = layoutBindAny;
    this.layoutBindNone = layoutBindNone;
    this.layoutPaymentRecord = layoutPaymentRecord;
    this.layoutProperty = layoutProperty;
    this.toolBar = toolBar;
    this.bindButton = bindButton;
    this.princeText = princeText;
    this.villageNameText = villageNameText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree; parent is null and attachToParent is false, so addView is never
   * reached.
   */
  public static PropertyMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PropertyMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the root, not parent, comes back and can be cast in bind.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_property_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eight IDs in declaration order. missingId always holds the name of the lookup in
   * progress, so a failure names exactly the first absent view.
   */
  public static PropertyMainBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "layoutBindAny";
      ConstraintLayout layoutBindAny = rootView.findViewById(R.id.layoutBindAny);
      if (layoutBindAny == null) {
        break missingId;
      }

      missingId = "layoutBindNone";
      LinearLayout layoutBindNone = rootView.findViewById(R.id.layoutBindNone);
      if (layoutBindNone == null) {
        break missingId;
      }

      missingId = "layoutPaymentRecord";
      ConstraintLayout layoutPaymentRecord = rootView.findViewById(R.id.layoutPaymentRecord);
      if (layoutPaymentRecord == null) {
        break missingId;
      }

      missingId = "layoutProperty";
      LinearLayout layoutProperty = rootView.findViewById(R.id.layoutProperty);
      if (layoutProperty == null) {
        break missingId;
      }

      // The name reported on failure is myOrderToolBar, while the lookup uses the resource name
      // my_order_tool_bar. Search the layout for the latter when this message appears.
      missingId = "myOrderToolBar";
      ToolBar toolBar = rootView.findViewById(R.id.my_order_tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      missingId = "tvBtnGoBind";
      AppCompatTextView bindButton = rootView.findViewById(R.id.tvBtnGoBind);
      if (bindButton == null) {
        break missingId;
      }

      missingId = "tvPrince";
      AppCompatTextView princeText = rootView.findViewById(R.id.tvPrince);
      if (princeText == null) {
        break missingId;
      }

      missingId = "tvVillageName";
      AppCompatTextView villageNameText = rootView.findViewById(R.id.tvVillageName);
      if (villageNameText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout's top view to
      // be a LinearLayout.
      return new PropertyMainBinding((LinearLayout) rootView, layoutBindAny, layoutBindNone,
          layoutPaymentRecord, layoutProperty, toolBar, bindButton, princeText, villageNameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
