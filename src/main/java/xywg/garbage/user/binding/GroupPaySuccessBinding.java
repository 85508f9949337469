/*
 * Binds the activity_group_pay_success layout, whose only required child is btnComplete. inflate
 * builds the layout and passes the root to bind. bind throws if the view is missing, and otherwise
 * wraps it together with the root LinearLayout.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import xywg.garbage.user.R;

public final class GroupPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnComplete;

  private GroupPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnComplete) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is added to the parent only in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupPaySuccessBinding bind(@NonNull View rootView) {
    // With a single required view, bind throws directly instead of tracking the missing name
    // through a labeled block.
    AppCompatTextView btnComplete = rootView.findViewById(R.id.btnComplete);
    if (btnComplete == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btnComplete"));
    }
    // The cast requires the layout's top element to be a LinearLayout; otherwise it throws
    // ClassCastException after btnComplete was found.
    return new GroupPaySuccessBinding((LinearLayout) rootView, btnComplete);
  }
}
