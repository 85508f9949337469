/*
 * Gives the block-and-room selection screen typed access to its toolbar, two lists, a selection
 * row and two labels. inflate builds the tree and forwards it to bind. bind is the one place where
 * all six children are found and checked, and the constructor only stores what bind found. Nothing
 * here reads or changes view state after construction.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import xywg.garbage.user.R;
import xywg.garbage.user.util.view.ToolBar;

public final class PropertyVillageUnitBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView blockRecyclerView;

    public final LinearLayout layoutSelect;

    public final RecyclerView roomRecyclerView;

    public final ToolBar toolbar;

    public final AppCompatTextView tvBlock;

    public final AppCompatTextView tvRoom;

    private PropertyVillageUnitBinding(LinearLayout rootView,
            RecyclerView blockRecyclerView, LinearLayout layoutSelect,
            RecyclerView roomRecyclerView, ToolBar toolbar, AppCompatTextView tvBlock,
            AppCompatTextView tvRoom) {
        this.rootView = rootView;
        this.blockRecyclerView = blockRecyclerView;
        this.layoutSelect = layoutSelect;
        this.roomRecyclerView = roomRecyclerView;
        this.toolbar = toolbar;
        this.tvBlock = tvBlock;
        this.tvRoom = tvRoom;
    }

    @Override
    
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PropertyVillageUnitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true and parent is null, the call reaches parent.addView and throws, so
     * a parent is required whenever attaching is asked for.
     */
    public static PropertyVillageUnitBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_property_village_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing child is reported by its field name in the exception message, and checking stops
     * at the first failure. A layout lacking both roomRecyclerView and tvRoom therefore reports
     * only roomRecyclerView.
     */
    public static PropertyVillageUnitBinding bind(View rootView) {
        RecyclerView blockRecyclerView = rootView.findViewById(R.id.blockRecyclerView);
        if (blockRecyclerView == null) {
            String missingId = "blockRecyclerView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        LinearLayout layoutSelect = rootView.findViewById(R.id.layoutSelect);
        if (layoutSelect == null) {
            String missingId = "layoutSelect";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RecyclerView roomRecyclerView = rootView.findViewById(R.id.roomRecyclerView);
        if (roomRecyclerView == null) {
            String missingId = "roomRecyclerView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ToolBar is the app's own view class. findViewById returns a generic type, so a view of
        // another class at this id fails with ClassCastException on the assignment, before the
        // null check runs.
        ToolBar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            String missingId = "toolbar";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvBlock = rootView.findViewById(R.id.tvBlock);
        if (tvBlock == null) {
            String missingId = "tvBlock";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        AppCompatTextView tvRoom = rootView.findViewById(R.id.tvRoom);
        if (tvRoom == null) {
            String missingId = "tvRoom";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout. getRoot returns this same object with that type, so
        // callers can hand it to setContentView or to a parent.
        return new PropertyVillageUnitBinding((LinearLayout) rootView, blockRecyclerView,
                layoutSelect, roomRecyclerView, toolbar, tvBlock, tvRoom);
    }
}
