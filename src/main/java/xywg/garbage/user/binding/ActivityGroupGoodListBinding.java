/*
 * Binds the three required views of the activity_group_good_list layout, a RecyclerView, a
 * SmartRefreshLayout and a ToolBar, under a LinearLayout root. inflate builds the tree and passes
 * it to bind. bind finds each view by id in a fixed order and throws a NullPointerException naming
 * the first one that is missing.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xywg.garbage.user.R;
import xywg.garbage.user.util.view.ToolBar;

public final class ActivityGroupGoodListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final ToolBar toolbar;

  private ActivityGroupGoodListBinding(LinearLayout rootView, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, ToolBar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
  }

  public static ActivityGroupGoodListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGroupGoodListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false so that inflate returns the layout root for bind to cast and search.
    // A true attachToParent then adds that root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_good_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGroupGoodListBinding bind(View rootView) {
    // Stops at the first missing view; missingId then holds its name.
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
      ToolBar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all three lookups returned non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityGroupGoodListBinding((LinearLayout) rootView, recyclerView,
          smartRefreshLayout, toolbar);
    }
    // For example, if recyclerView and smartRefreshLayout are found but toolbar is not, the
    // message ends in "toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
