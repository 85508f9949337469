/*
 * Binds the activity_property_house_manage layout, exposing its RecyclerView, SmartRefreshLayout,
 * toolbar and bind-house button as final fields. inflate builds the tree and hands it to bind,
 * which resolves the four IDs and either returns a filled instance or throws, naming the first ID
 * it could not find.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.util.view.ToolBar;

public final class PropertyHouseManageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final ToolBar toolBar;

  /**
   * Uses the same tvBtnBindHouse ID as the house-bind binding. findViewById searches only within
   * the given root, so the shared name does not clash between the two screens.
   */
  public final AppCompatTextView bindHouseButton;

  private PropertyHouseManageBinding(LinearLayout rootView, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, ToolBar toolBar,
      AppCompatTextView bindHouseButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolBar = toolBar;
    this.bindHouseButton = bindHouseButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached tree, with no parent used for layout params.
   */
  public static PropertyHouseManageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PropertyHouseManageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand, so the returned root is the layout's own top view
    // even when parent is supplied. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_property_house_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks recyclerView, smartRefreshLayout, toolbar and tvBtnBindHouse in that order. The first
   * null stops the scan, and the NullPointerException names that ID.
   */
  public static PropertyHouseManageBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "smartRefreshLayout";
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      ToolBar toolBar = rootView.findViewById(R.id.toolbar);
      if (toolBar == null) {
        break missingId;
      }

      missingId = "tvBtnBindHouse";
      AppCompatTextView bindHouseButton = rootView.findViewById(R.id.tvBtnBindHouse);
      if (bindHouseButton == null) {
        break missingId;
      }

      // Needs the layout's root to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new PropertyHouseManageBinding((LinearLayout) rootView, recyclerView,
          smartRefreshLayout, toolBar, bindHouseButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
