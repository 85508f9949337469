/*
 * Holds typed references to every view in the activity_property_house_bind layout that callers
 * work with: two edit fields, four row containers, the toolbar and the text views, one of which
 * acts as the bind-house button. The inflate overloads build the view tree and pass its root to
 * bind, and callers who already have a root can call bind directly. Either path resolves every
 * reference once, and the result is either a fully filled instance or a NullPointerException
 * naming the first absent ID.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import xywg.garbage.user.R;
import xywg.garbage.user.util.view.ToolBar;

public final class PropertyHouseBindBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot. bind casts it to LinearLayout, so the
   * layout's root element must be one.
   */
  private final LinearLayout rootView;

  public final AppCompatEditText doorNoEdit;

  public final AppCompatEditText nameEdit;

  public final LinearLayout blockLayout;

  public final LinearLayout communityLayout;

  public final LinearLayout nameLayout;

  public final LinearLayout princeLayout;

  public final ToolBar toolBar;

  public final AppCompatTextView blockText;

  public final AppCompatTextView bindHouseButton;

  public final AppCompatTextView communityText;

  public final AppCompatTextView nameText;

  public final AppCompatTextView nameTitleText;

  public final AppCompatTextView princeText;

  /**
   * Private, and called only from bind after all thirteen lookups returned non-null, so no public
   * field of a built instance is null.
   */
  private PropertyHouseBindBinding(LinearLayout rootView, AppCompatEditText doorNoEdit,
      AppCompatEditText nameEdit, LinearLayout blockLayout, LinearLayout communityLayout,
      LinearLayout nameLayout, LinearLayout princeLayout, ToolBar toolBar,
      AppCompatTextView blockText, AppCompatTextView bindHouseButton,
      AppCompatTextView communityText, AppCompatTextView nameText, AppCompatTextView nameTitleText,
      AppCompatTextView princeText) {
    this.rootView = rootView;
    this.doorNoEdit = doorNoEdit;
    this.nameEdit = nameEdit;
    this.blockLayout = blockLayout;
    this.communityLayout = communityLayout;
    this.nameLayout = nameLayout;
    this.princeLayout = princeLayout;
    this.toolBar = toolBar;
    this.blockText = blockText;
    this.bindHouseButton = bindHouseButton;
    this.communityText = communityText;
    this.nameText = nameText;
    this.nameTitleText = nameTitleText;
    this.princeText = princeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and gets no layout params from a container; the
   * caller must add getRoot() to the screen itself.
   */
  public static PropertyHouseBindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static PropertyHouseBindBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than parent, which is what bind's LinearLayout cast needs.
    View root = inflater.inflate(R.layout.activity_property_house_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks IDs up under rootView in a fixed order, from etDoorNo to tvPrince. missingId is set to
   * each name just before its lookup, so the first null breaks out and later IDs are never
   * checked. Example: if both layoutBlock and tvName are absent, the message is "Missing required
   * view with ID: layoutBlock".
   */
  public static PropertyHouseBindBinding bind(View rootView) {
    String missingId;
    // Labelled block: a normal run ends in the return at its end, so the throw below is reached
    // only through a break.
    missingId: {
      missingId = "etDoorNo";
      AppCompatEditText doorNoEdit = rootView.findViewById(R.id.etDoorNo);
      if (doorNoEdit == null) {
        break missingId;
      }

      missingId = "etName";
      AppCompatEditText nameEdit = rootView.findViewById(R.id.etName);
      if (nameEdit == null) {
        break missingId;
      }

      missingId = "layoutBlock";
      LinearLayout blockLayout = rootView.findViewById(R.id.layoutBlock);
      if (blockLayout == null) {
        break missingId;
      }

      missingId = "layoutCommunity";
      LinearLayout communityLayout = rootView.findViewById(R.id.layoutCommunity);
      if (communityLayout == null) {
        break missingId;
      }

      missingId = "layoutName";
      LinearLayout nameLayout = rootView.findViewById(R.id.layoutName);
      if (nameLayout == null) {
        break missingId;
      }

      missingId = "layoutPrince";
      LinearLayout princeLayout = rootView.findViewById(R.id.layoutPrince);
      if (princeLayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      ToolBar toolBar = rootView.findViewById(R.id.toolbar);
      if (toolBar == null) {
        break missingId;
      }

      missingId = "tvBlock";
      AppCompatTextView blockText = rootView.findViewById(R.id.tvBlock);
      if (blockText == null) {
        break missingId;
      }

      missingId = "tvBtnBindHouse";
      AppCompatTextView bindHouseButton = rootView.findViewById(R.id.tvBtnBindHouse);
      if (bindHouseButton == null) {
        break missingId;
      }

      missingId = "tvCommunity";
      AppCompatTextView communityText = rootView.findViewById(R.id.tvCommunity);
      if (communityText == null) {
        break missingId;
      }

      missingId = "tvName";
      AppCompatTextView nameText = rootView.findViewById(R.id.tvName);
      if (nameText == null) {
        break missingId;
      }

      missingId = "tvNameTitle";
      AppCompatTextView nameTitleText = rootView.findViewById(R.id.tvNameTitle);
      if (nameTitleText == null) {
        break missingId;
      }

      missingId = "tvPrince";
      AppCompatTextView princeText = rootView.findViewById(R.id.tvPrince);
      if (princeText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout; every child passed here has
      // already been checked for null.
      return new PropertyHouseBindBinding((LinearLayout) rootView, doorNoEdit, nameEdit,
          blockLayout, communityLayout, nameLayout, princeLayout, toolBar, blockText,
          bindHouseButton, communityText, nameText, nameTitleText, princeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
