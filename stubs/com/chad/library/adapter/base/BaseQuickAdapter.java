// Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), a local
// library not served by any registry. Written from the app's calls: only the members it uses.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a caller-owned list: each row is inflated from one layout and bound by
 * convert. When the list is empty and an empty view was set, a single row shows that view.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the empty-view row; far from the small types the item types use. */
    public static final int EMPTY_VIEW = 0x00000555;

    private final int layoutResId;
    protected List<T> mData;
    /** The context of the RecyclerView the rows are made in; set when the first row is made. */
    protected Context mContext;
    private FrameLayout emptyLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    /**
     * The list is kept, not copied, so callers change it and then call a notify method.
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /**
     * Binds one item to its row.
     */
    protected abstract void convert(K helper, T item);

    /**
     * Inflates the layout (sized by the given parent) and shows it while the list is empty.
     */
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        boolean wasShown = isEmptyViewShown();
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            ViewGroup.LayoutParams outer = emptyLayout.getLayoutParams();
            outer.width = params.width;
            outer.height = params.height;
            emptyLayout.setLayoutParams(outer);
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(view);
        if (isEmptyViewShown() && !wasShown) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Kept for rows that register clickable children; rows only report child clicks through it.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    private boolean isEmptyViewShown() {
        return emptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return isEmptyViewShown() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        return getDefItemViewType(position);
    }

    /**
     * View type of a data row; 0 unless a subclass tells item kinds apart.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * Layout of a data row of the given view type.
     */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            ViewGroup oldParent = (ViewGroup) emptyLayout.getParent();
            if (oldParent != null) {
                oldParent.removeView(emptyLayout);
            }
            return createBaseViewHolder(emptyLayout);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final K holder = createBaseViewHolder(itemView);
        if (onItemClickListener != null) {
            itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        convert(holder, mData.get(position));
    }

    /**
     * Called with the adapter, the clicked row view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Called with the adapter, the clicked child view and the row position.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
