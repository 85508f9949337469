// Stand-in for BaseMultiItemQuickAdapter of BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad),
// a local library not served by any registry. Items report their kind through the app's
// app.recyclerview.item.ItemTyped, which stands where the library's MultiItemEntity would.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import java.util.List;

import app.recyclerview.item.ItemTyped;

/**
 * Adapter whose rows take their layout from the item's type: each type is registered with
 * addItemType, and the row's view type is the item's getItemType().
 */
public abstract class BaseMultiItemQuickAdapter<T extends ItemTyped, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    /**
     * Throws for a type that was never registered, since no layout could be chosen for it.
     */
    @Override
    protected int getLayoutId(int viewType) {
        int index = layouts.indexOfKey(viewType);
        if (index < 0) {
            throw new IllegalStateException("no layout added for item type " + viewType);
        }
        return layouts.valueAt(index);
    }
}
