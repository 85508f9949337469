/*
 * Binds a list of NewsBean posts into RecyclerView rows. Each row shows the author, an optional
 * post time, the text, and either a three-column photo grid or, for a repost, a nested block with
 * the root post's author, text and photos. The constructor takes the shared list and the
 * showDelete flag. Row taps other than photo taps are passed to the single NewsListener set
 * through setOnItemClickListener, together with the position captured at bind time. Liking is
 * toggled locally by editing the bean's isLiked and praiseNum in place before the listener is
 * told, so the list itself holds the current state.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.TimeUtils;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.util.view.TextPopupBuilder;

/**
 * 文章适配器
 */
public class NewsAdapter2 extends RecyclerView.Adapter<NewsAdapter2.NewsViewHolder> {
    /**
     * Kept as the caller's own list, not copied. getItemCount and onBindViewHolder read it
     * directly, so changes made elsewhere only show after the adapter is notified.
     */
    private List<NewsBean> news;//文章集合
    private Context context;
    /**
     * May stay null. Every callback site checks it first, so until a listener is set, taps only
     * change local state (for example the like toggle).
     */
    private NewsListener listener;
    /**
     * Only controls whether the time text is visible. The popup's delete or report choice does not
     * depend on it.
     */
    private boolean showDelete;

    public NewsAdapter2(Context context, boolean showDelete, List<NewsBean> news) {
        this.context = context;
        this.news = news;
        this.showDelete = showDelete;
    }

    /**
     * Anchors a one-entry text popup at clickView. Status 1 shows 删除 and any other value shows 举报.
     * Tapping the entry passes position and status unchanged to onMoreAction and then dismisses
     * the popup.
     */
    private void showPopupMenu(View clickView, int position, int status) {
        TextPopupBuilder popupBuilder = new TextPopupBuilder(clickView);
        String strText = "";
        if (status == 1) {
            strText = "删除";
        } else {
            strText = "举报";
        }
        popupBuilder.setText(strText);
        popupBuilder.setPadding(12);
        popupBuilder.setTextColor(Color.BLACK);
        popupBuilder.setTextSize(14);
        popupBuilder.setGravity(Gravity.CENTER);
        popupBuilder.setLineSpacingDp(4);
        popupBuilder.setClickListener((v) -> {
            if (listener != null) {
                listener.onMoreAction(position, status);//删除或举报
            }
            popupBuilder.dismiss();// 点击后关闭
        });
        popupBuilder.setArrowGravity(257);
        popupBuilder.setBgColor(Color.WHITE);
        popupBuilder.setShadowColor(Color.parseColor("#33000000"));
        popupBuilder.setArrowHeightDp(6);
        popupBuilder.setRadiusDp(4);
        popupBuilder.setArrowOffsetXDp(0);
        popupBuilder.setArrowOffsetYDp(0);
        popupBuilder.setShadowSizeDp(6);
        popupBuilder.setTipGravity(528);
        popupBuilder.setTipOffsetXDp(0);
        popupBuilder.setTipOffsetYDp(6);
        popupBuilder.setBackgroundDimEnabled(false);
        popupBuilder.setDismissOnTouchOutside(true);
        popupBuilder.show();
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list simply shows no rows.
        return news.size();
    }

    @Override
    public NewsAdapter2.NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView attaches the returned view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_find_adapter_news_item, viewGroup, false);
        return new NewsViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final NewsAdapter2.NewsViewHolder viewHolder, final int i) {
        final NewsBean newsBean = news.get(i);//文章数据
        // A null entry is skipped, so none of the holder's views or click listeners are updated
        // for it.
        if (newsBean == null)
            return;
        GlideImageLoader.loadWithPlaceholder(context, newsBean.getHeadImage(), viewHolder.headImage,
                R.drawable.default_head_image, R.drawable.default_head_image);
        viewHolder.nameText.setText(newsBean.getUserName());//传递用户名称
        viewHolder.timeText.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // A null postTime gives empty text, so TimeUtils.formatTime is only called with a value.
        viewHolder.timeText.setText(newsBean.getPostTime() == null ? "" : TimeUtils.formatTime(newsBean.getPostTime()));//传递文章时间
        // Read once per bind and captured by the click lambda below, so the comparison uses the
        // stored id as it was when the row was bound.
        int currentUserId = SPUtil.getInstance("sp_file_name").getInt("user_id");
        viewHolder.moreButton.setOnClickListener((v)->{
            // Status 1 means the post belongs to the current user and the popup offers delete;
            // otherwise status 2 offers report. Example: a stored user_id of 7 and a post userId
            // of 7 give status 1.
            int status = 2;
            if (currentUserId == newsBean.getUserId()) {
                status = 1;
            } else {
                status = 2;
            }
            showPopupMenu(v, i, status);
        });
        // A non-null root post marks this item as a repost, which switches between the two display
        // branches below.
        final NewsBean forwardBean = newsBean.getRootPost();//转发的文章
        if (forwardBean == null) {
            viewHolder.forwardLayout.setVisibility(View.GONE);
            viewHolder.photoRecycler.setVisibility(View.VISIBLE);
            // Null or empty content shows as empty text here, whereas the repost branch falls back
            // to 转发.
            if (newsBean.getContent() != null && !"".equals(newsBean.getContent())) {
                viewHolder.contentText.setText(newsBean.getContent());
            } else {
                viewHolder.contentText.setText("");
            }
            // Three columns per row of photos. When photos is null, the grid's adapter is cleared.
            viewHolder.photoRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            // Holders are recycled, so the spacing decoration is added only when none is present;
            // otherwise every bind would stack another one.
            if (viewHolder.photoRecycler.getItemDecorationCount() == 0)
                viewHolder.photoRecycler.addItemDecoration(new SpaceItemDecoration(2, 0, 2, 0));
            if (newsBean.getPhotos() != null) {
                NewsImageAdapter photoAdapter = new NewsImageAdapter(context, newsBean.getPhotos());
                // On each photo tap, the full image list is rebuilt by prefixing every stored
                // photo path with a fixed download address. The viewer then opens at the tapped
                // index, using photoRecycler to find the item_image views.
                photoAdapter.setOnClickItemListener((position)->{
                    ImageLoader imageLoader = new ImageLoader(context);
                    List<String> images = new ArrayList<>();
                    for (String str : newsBean.getPhotos()) {
                        images.add("https://files.example/garbage/fileUpload/filedownload?remotePath=" + str);
                    }
                    imageLoader.loadImageList(images, viewHolder.photoRecycler,  position, R.id.item_image);
                });
                viewHolder.photoRecycler.setAdapter(photoAdapter);
            } else {
                viewHolder.photoRecycler.setAdapter(null);
            }
        } else {
            // Reposts hide the author's own photo grid and show only the root post's photos inside
            // forwardLayout.
            viewHolder.forwardLayout.setVisibility(View.VISIBLE);
            viewHolder.photoRecycler.setVisibility(View.GONE);
            if (newsBean.getContent() != null && !"".equals(newsBean.getContent())) {
                viewHolder.contentText.setText(newsBean.getContent());
            } else {
                viewHolder.contentText.setText("转发");
            }
            viewHolder.forwardName.setText("@" + forwardBean.getUserName());
            viewHolder.forwardContent.setText(forwardBean.getContent());
            // Same grid, decoration and viewer setup as the original-post branch, but reading
            // forwardBean's photos.
            viewHolder.forwardPhotoRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            if (viewHolder.forwardPhotoRecycler.getItemDecorationCount() == 0)
                viewHolder.forwardPhotoRecycler.addItemDecoration(new SpaceItemDecoration(2, 0, 2, 0));
            if (forwardBean.getPhotos() != null) {
                NewsImageAdapter forwardPhotoAdapter = new NewsImageAdapter(context, forwardBean.getPhotos());
                forwardPhotoAdapter.setOnClickItemListener((position)->{
                    ImageLoader imageLoader = new ImageLoader(context);
                    List<String> images = new ArrayList<>();
                    for (String str : forwardBean.getPhotos()) {
                        images.add("https://files.example/garbage/fileUpload/filedownload?remotePath=" + str);
                    }
                    imageLoader.loadImageList(images, viewHolder.forwardPhotoRecycler,  position, R.id.item_image);
                });
                viewHolder.forwardPhotoRecycler.setAdapter(forwardPhotoAdapter);
            } else {
                viewHolder.forwardPhotoRecycler.setAdapter(null);
            }
        }
        // Captured as final so the share click handler sees the value from bind time.
        final int isOrigin = newsBean.getIsOrigin();//是否为原创
        // Sets the like icon and count colour from the bean. The praise click handler below flips
        // both without a rebind.
        if (newsBean.getIsLiked() == 1) {//当前用户是否已经点赞
            viewHolder.praiseImage.setBackgroundResource(R.drawable.find_praise_popular_active_selected);
            viewHolder.praiseCount.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
        } else {
            viewHolder.praiseImage.setBackgroundResource(R.drawable.find_praise_popular_active_normal);
            viewHolder.praiseCount.setTextColor(ContextCompat.getColor(context, R.color.color_txt_6));
        }
        // INVISIBLE keeps the share area's space in the row. Any value other than 1 shows it, but
        // the click handler only acts when the value is 0.
        if (isOrigin == 1) {//原创不允许转发
            viewHolder.shareLayout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.shareLayout.setVisibility(View.VISIBLE);
        }
        viewHolder.praiseCount.setText(String.valueOf(newsBean.getPraiseNum()));
        viewHolder.commentCount.setText(String.valueOf(newsBean.getCommentNum()));
        viewHolder.shareCount.setText(String.valueOf(newsBean.getRePostNum()));
        // The item body reports isOrigin true and the nested repost block reports false, so the
        // listener can tell which post was tapped.
        viewHolder.itemLayout.setOnClickListener((v)->{
            if (listener != null) {
                listener.onItemClick(i, true);
            }
        });
        viewHolder.forwardLayout.setOnClickListener((v)->{
            if (listener != null) {
                listener.onItemClick(i, false);
            }
        });
        viewHolder.headImage.setOnClickListener((v)->{
            if (listener != null) {
                listener.onHeadClick(i);
            }
        });
        // Updates the view and the bean together. Example: isLiked 1 and praiseNum 10 show 9, then
        // the bean becomes isLiked 0 with praiseNum 9.
        viewHolder.praiseLayout.setOnClickListener((v)->{//本地切换点赞状态并修改数量
            if (newsBean.getIsLiked() == 1) {//已点赞,现在转为未点赞
                viewHolder.praiseImage.setBackgroundResource(R.drawable.find_praise_popular_active_normal);
                viewHolder.praiseCount.setTextColor(ContextCompat.getColor(context, R.color.color_txt_6));
                // The displayed number is computed from the old praiseNum before setPraiseNum, so
                // the text and the bean end up equal.
                viewHolder.praiseCount.setText(String.valueOf(newsBean.getPraiseNum() - 1));
                newsBean.setIsLiked(0);
                newsBean.setPraiseNum(newsBean.getPraiseNum() - 1);
            } else {//未点赞
                viewHolder.praiseImage.setBackgroundResource(R.drawable.find_praise_popular_active_selected);
                viewHolder.praiseCount.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
                viewHolder.praiseCount.setText(String.valueOf(newsBean.getPraiseNum() + 1));
                newsBean.setIsLiked(1);
                newsBean.setPraiseNum(newsBean.getPraiseNum() + 1);
            }
            if (listener != null) {
                // Receives the state after the toggle: 1 means the post is now liked.
                listener.onPraiseChanged(newsBean.getIsLiked(), i);
            }
        });
        viewHolder.shareLayout.setOnClickListener((v)->{
            // Only items with isOrigin 0 report a share; other values ignore the tap.
            if (isOrigin == 0) {
                if (listener != null) {
                    listener.onShareClick(i);
                }
            }
        });
    }

    /**
     * Looks up each child view once per inflated row. The casts require the layout ids to be of
     * these view types.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView headImage;//头像
        TextView nameText;//姓名
        TextView timeText;//时间
        TextView contentText;//内容
        RecyclerView photoRecycler;//照片集合
        ImageView moreButton;
        LinearLayout forwardLayout;//转发布局
        TextView forwardName;//转发昵称
        TextView forwardContent;//转发内容
        RecyclerView forwardPhotoRecycler;//转发图像
        ImageView praiseImage;//点赞
        TextView praiseCount;//点赞数量
        TextView commentCount;//评论数量
        TextView shareCount;//分享数量
        LinearLayout praiseLayout;//整体点赞
        LinearLayout shareLayout;//整体分享

        NewsViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            headImage = (ImageView) itemView.findViewById(R.id.item_head_image);
            nameText = (TextView) itemView.findViewById(R.id.item_name);
            timeText = (TextView) itemView.findViewById(R.id.item_time);
            contentText = (TextView) itemView.findViewById(R.id.item_content);
            photoRecycler = (RecyclerView) itemView.findViewById(R.id.news_image_recycler_view);
            moreButton = (ImageView) itemView.findViewById(R.id.more_view);
            forwardLayout = (LinearLayout) itemView.findViewById(R.id.forward_layout);
            forwardName = (TextView) itemView.findViewById(R.id.forward_person_name);
            forwardContent = (TextView) itemView.findViewById(R.id.item_content_forward);
            forwardPhotoRecycler = (RecyclerView) itemView.findViewById(R.id.news_image_recycler_view_forward);
            praiseImage = (ImageView) itemView.findViewById(R.id.praise_image);
            praiseCount = (TextView) itemView.findViewById(R.id.praise_count);
            commentCount = (TextView) itemView.findViewById(R.id.comment_count);
            shareCount = (TextView) itemView.findViewById(R.id.share_count);
            praiseLayout = (LinearLayout) itemView.findViewById(R.id.praise_layout);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.share_layout);
        }
    }

    /**
     * 设置文章监听器
     */
    public void setOnItemClickListener(NewsListener listener) {
        // Replaces any earlier listener. The click lambdas read this field at click time, so rows
        // that are already bound use the new listener without rebinding.
        this.listener = listener;
    }

    /**
     * Positions passed to these callbacks are the ones captured when the row was bound.
     * onPraiseChanged fires after the bean has already been updated.
     */
    public interface NewsListener {
        /**
         * @param position 点击的位置
         * @param isOrigin 是否为原文章（转发的文章区分出来）
         */
        void onItemClick(int position, boolean isOrigin);

        /**
         * @param position 点击的位置
         */
        void onHeadClick(int position);

        /**
         * @param position  点击的位置
         * @param optionUse 进行的操作 1、删除 2、举报
         */
        void onMoreAction(int position, int optionUse);

        /**
         * @param position 点击的位置
         */
        void onShareClick(int position);

        /**
         * @param isLiked  当前是否为点赞状态
         * @param position 点击的位置
         */
        void onPraiseChanged(int isLiked, int position);
    }
}
