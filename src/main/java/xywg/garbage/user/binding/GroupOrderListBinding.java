/*
 * Binds the activity_group_order_list layout: a root LinearLayout holding a ToolBar, an XTabLayout
 * and a ViewPager. inflate builds the layout and passes the root to bind, which requires all three
 * views and names the first one it cannot find. The binding only stores the references; connecting
 * the tabs to the pager is left to the caller.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.xtablayout.xtablayout.XTabLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.util.view.ToolBar;

public final class GroupOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolBar myOrderToolBar;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private GroupOrderListBinding(@NonNull LinearLayout rootView, @NonNull ToolBar myOrderToolBar,
      @NonNull XTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.myOrderToolBar = myOrderToolBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout parameters. The root is added to the parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // Checks run toolbar, tab layout, pager. If, say, R.id.tabLayout is absent, the exception
    // message ends with "tabLayout", and the pager is never looked up.
    missingId: {
      missingId = "myOrderToolBar";
      // The resource ID my_order_tool_bar differs from the field name; the name myOrderToolBar is
      // what a failure reports.
      ToolBar myOrderToolBar = rootView.findViewById(R.id.my_order_tool_bar);
      if (myOrderToolBar == null) {
        break missingId;
      }

      missingId = "tabLayout";
      XTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new GroupOrderListBinding((LinearLayout) rootView, myOrderToolBar, tabLayout,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
