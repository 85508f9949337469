/*
 * Generic RecyclerView adapter base over a list of items. Subclasses create holders and bind each
 * item together with its position. The base supplies the count from items and attaches one shared
 * click handler to every item view it creates.
 */
package xywg.garbage.user.custom;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * 子项列表
     */
    protected List<T> items;

    @Override
    public int getItemCount() {
        // items must be assigned before the RecyclerView first asks for the count; a null list
        // throws here.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Looks up the element at position, so subclasses receive the data directly instead of
        // indexing items themselves.
        bindViewHolder(holder, items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        // Storing the holder as the item view's tag lets one shared click listener recover, from
        // the View alone, which holder and therefore which position was clicked.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(clickHandler);
        return holder;
    }
    
    /**
     * 创建ViewHolder
     */
    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);
    
    /**
     * 绑定ViewHolder
     */
    protected abstract void bindViewHolder(RecyclerView.ViewHolder holder, T data, int position);
    
    /**
     * 点击处理
     */
    private ItemClickHandler clickHandler;
    
    abstract static class ItemClickHandler implements View.OnClickListener {
    
    }
    
    /**
     * 点击子项接口
     */
    interface OnItemClickListener {
    
    }
    
    /**
     * 设置点击子项接口实现
     */
    void setOnItemClickListener(OnItemClickListener listener) {
    
    }
    
}
