/*
 * Pages a carousel through groups of categories, each page a five-column grid driven by a fresh
 * CategoryAdapter. onCreateHolder inflates a RecyclerView as the page, and onBindView sets its
 * layout manager, spacing and adapter for that page's list. A tap inside a grid is turned from its
 * in-page position into the bean's id and name and sent to the listener set through
 * setOnClickItemListener.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.GoodsTypeBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;

public class CategoryBannerAdapter extends BannerAdapter<List<GoodsTypeBean>,
        CategoryBannerAdapter.CategoryBannerHolder> {

    private Context context;

    private OnCategoryClickListener listener;

    public CategoryBannerAdapter(List<List<GoodsTypeBean>> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public CategoryBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The inflated layout's root must be a RecyclerView, since the cast here and in the holder
        // assume it.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_recycler_view, parent, false);
        return new CategoryBannerHolder(recyclerView);
    }

    @Override
    public void onBindView(CategoryBannerHolder holder, final List<GoodsTypeBean> data,
                           int position, int size) {
        // A new five-column manager and adapter are attached on every bind, replacing those left
        // from the page's previous data.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        holder.recyclerView.setLayoutManager(manager);

        //复用时不重复添加间距
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new SpaceItemDecoration(8, 12, 8, 12));
        }

        CategoryAdapter adapter = new CategoryAdapter(context, data);
        // Maps the grid position back into this page's list, e.g. position 2 sends data.get(2)'s
        // id and name. The outer listener is read at tap time, so one set after binding still
        // receives taps.
        adapter.setOnItemClickListener(position1 -> {
            if (listener != null) {
                listener.onCategoryClick(data.get(position1).getId(),
                        data.get(position1).getName());
            }
        });
        holder.recyclerView.setAdapter(adapter);
    }

    public void setOnClickItemListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int id, String title);
    }

    public class CategoryBannerHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public CategoryBannerHolder(View itemView) {
            super(itemView);
            this.recyclerView = (RecyclerView) itemView;
        }
    }
}
