/*
 * Shows one post in detail: author, text, time, its own photo grid or, for a repost, the original
 * post's author, text and photos, plus praise, repost and comment counts and the comment list.
 * Taps on the avatar, praise and repost areas and the comment field's editor action all go to a
 * NewsDetailPresenter, which calls back into the NewsView methods here to refresh the screen. The
 * toolbar menu offers delete on the viewer's own post and report on anyone else's. The comments
 * list is one object shared by this fragment and the adapter, so it must be created before the
 * adapter and afterwards only changed in place.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.ReportDialog;
import xywg.garbage.user.contract.NewsView;
import xywg.garbage.user.presenter2.NewsDetailPresenter;
import xywg.garbage.user.net.bean.CommentBean;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.TimeUtils;
import xywg.garbage.user.adapter.NewsImageAdapter;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.util.view.TextPopupBuilder;
import xywg.garbage.user.util.view.ToolBar;
import xywg.garbage.user.view.activity.PersonHomePageActivity;
import xywg.garbage.user.view.activity.ReleaseNewsActivity;

public class NewsDetailFragment extends BaseFragment implements NewsView {
    /**
     * Stays null unless setPresenter receives a non-null value; loadData and the click wiring in
     * initData depend on it.
     */
    private NewsDetailPresenter presenter;
    private View rootView;
    private LinearLayout forwardLayout;
    private TextView forwardPersonName;
    private TextView forwardContentText;
    private RecyclerView  forwardImageRecycler;
    private ToolBar toolBar;
    private RecyclerView evaluateRecycler;
    private RecyclerView imageRecycler;
    private ImageView headImage;
    private TextView nameText;
    private TextView contentText;
    private TextView timeText;
    private TextView commentCount1;
    private TextView commentCount2;
    private TextView praiseCount;
    private TextView forwardCount;
    private ImageView praiseImage;
    private EditText commentEdit;
    private LinearLayout emptyView;
    private LinearLayout praiseLayout;
    private LinearLayout commentLayout;
    private LinearLayout forwardNumberLayout;
    private NestedScrollView scrollView;
    //评论列表适配器
    private BaseQuickAdapter<CommentBean, BaseViewHolder> adapter;

    /**
     * Created in initData and handed to the adapter; showComments clears and refills this same
     * instance so the adapter sees the new rows.
     */
    private List<CommentBean> comments;





    @Override
    protected void initViews() {
        // All lookups go through rootView, which createView must have inflated before this runs.
        toolBar = rootView.findViewById(R.id.news_detail_tool_bar);
        imageRecycler = rootView.findViewById(R.id.news_image_recycler_view);
        evaluateRecycler = rootView.findViewById(R.id.evaluate_recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        headImage = rootView.findViewById(R.id.item_head_image);
        nameText = rootView.findViewById(R.id.item_name);
        contentText = rootView.findViewById(R.id.item_content);
        timeText = rootView.findViewById(R.id.item_time);
        commentCount1 = rootView.findViewById(R.id.comment_count_1);
        commentCount2 = rootView.findViewById(R.id.comment_count_2);
        praiseCount = rootView.findViewById(R.id.praise_count);
        forwardCount = rootView.findViewById(R.id.forward_count);
        praiseImage = rootView.findViewById(R.id.praise_image);
        commentEdit = rootView.findViewById(R.id.comment_content_edit);
        praiseLayout = rootView.findViewById(R.id.praise_layout);
        commentLayout = rootView.findViewById(R.id.comment_layout);
        forwardNumberLayout = rootView.findViewById(R.id.forward_number_layout);
        scrollView = rootView.findViewById(R.id.scroll_view);
        forwardLayout = rootView.findViewById(R.id.forward_layout);
        forwardPersonName = rootView.findViewById(R.id.forward_person_name);
        forwardContentText = rootView.findViewById(R.id.item_content_forward);
        forwardImageRecycler = rootView.findViewById(R.id.news_image_recycler_view_forward);
    }

    /**
     * 初始化评论列表
     */
    private void initCommentList(){
        // Nested scrolling is off so the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        evaluateRecycler.setNestedScrollingEnabled(false);
        evaluateRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        evaluateRecycler.addItemDecoration(new SpaceItemDecoration(0,0,0,16));
        adapter = new BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.fragment_news_detail_evaluate_item,comments) {
            @Override
            protected void convert(BaseViewHolder helper, CommentBean item) {
                ImageView itemTView = helper.getView(R.id.item_head_image);
                GlideImageLoader.loadWithPlaceholder(mContext,item.getHeadImage(),itemTView,R.drawable.default_head_image,R.drawable.default_head_image);
                helper.setText(R.id.item_name,item.getFromName());
                helper.setText(R.id.item_time, TimeUtils.formatTime(item.getCreateTime()));
                helper.setText(R.id.item_content,item.getContent());
                // This second time call replaces the one above and leaves the field empty when
                // createTime is null.
                String str=item.getCreateTime();
                helper.setText(R.id.item_time, str == null ? "" : TimeUtils.formatTime(str));
            }
        };
        evaluateRecycler.setAdapter(adapter);
    }



    @Override
    protected void initData() {
        // Must come before initCommentList, since the adapter is built over this list.
        comments=new ArrayList<>();
        // The own-post photo grid uses three columns; showNews sets the same layout again on each
        // call.
        imageRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        imageRecycler.addItemDecoration(new SpaceItemDecoration(2,0,2,0));
        initCommentList();
        headImage.setOnClickListener(presenter);
        praiseLayout.setOnClickListener(presenter);
        forwardNumberLayout.setOnClickListener(presenter);
        commentEdit.setOnEditorActionListener(presenter);
        // Scrolls the comment header up to just below the toolbar: with the count label at screen
        // y 1200 and a 150 px toolbar, the view scrolls down by 1050.
        commentLayout.setOnClickListener(view -> {
            int[] a = new int[2];
            commentCount1.getLocationOnScreen(a);
            int x=a[0];
            int y=a[1];
            scrollView.scrollBy(x,y-toolBar.getHeight());

        });
    }

    @Override
    public void loadData() {
        // Loading is skipped when no presenter has been set.
        if (presenter!=null){
            presenter.start();

        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView= inflater.inflate(R.layout.fragment_news_detail,container,false);
        return rootView;
    }

    @Override
    public void setPresenter(NewsDetailPresenter presenter) {
        if (presenter!=null){
            this.presenter=presenter;

        }

    }

    @Override
    public void openReleaseNews(NewsBean newsBean) {
        Intent intent=new Intent(activity,ReleaseNewsActivity.class);
        // Type 0 and the post are sent to the release screen; request code 0xC1 is matched again
        // in onActivityResult.
        intent.putExtra("key_type",0x00);
        intent.putExtra("key_bean",newsBean);
        startActivityForResult(intent,0xC1);
    }

    public static NewsDetailFragment newInstance() {
        NewsDetailFragment fragment=new NewsDetailFragment();
        return fragment;
    }

    @Override
    public void showNews(NewsBean newsBean, int userId) {
        // A null post leaves the screen unchanged.
        if (newsBean != null) {
            GlideImageLoader.loadWithPlaceholder(activity,newsBean.getHeadImage(),headImage,R.drawable.default_head_image,R.drawable.default_head_image);
            nameText.setText(newsBean.getUserName());
            contentText.setText(newsBean.getContent());
            String postTime = newsBean.getPostTime();
            timeText.setText(postTime == null ? "" : TimeUtils.formatTime(postTime));
            NewsBean rootPost = newsBean.getRootPost();
            // Without a root post this is an original post: its photos fill imageRecycler and the
            // repost block is hidden.
            if (rootPost == null){
                forwardLayout.setVisibility(View.GONE);
                imageRecycler.setVisibility(View.VISIBLE);
                contentText.setText(newsBean.getContent());
                imageRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
                // The count check keeps repeated showNews calls from stacking extra spacing on the
                // grid.
                if (imageRecycler.getItemDecorationCount() == 0) {
                    imageRecycler.addItemDecoration(new SpaceItemDecoration(2,0,2,0));
                }
                // With no photo list the grid keeps whatever adapter it had before, or none.
                if (newsBean.getPhotos()!=null){
                    NewsImageAdapter adapter=new NewsImageAdapter(activity,newsBean.getPhotos());
                    adapter.setOnClickItemListener(position -> {
                        //点击图片查看大图
                        ImageLoader imageLoader=new ImageLoader(activity);
                        List<String> urls = new ArrayList<>();
                        // Each stored photo path is appended to the service's file-download
                        // address, and the viewer opens at the tapped position within that full
                        // list.
                        for (String one : newsBean.getPhotos()) {
                            urls.add("https://garbage-service.example/garbage/fileUpload/filedownload?remotePath="+one);
                        }
                        imageLoader.loadImageList(urls,imageRecycler,position,R.id.item_image);
                    });
                    imageRecycler.setAdapter(adapter);
                }
            }else {
                // A repost: the repost's own text stays on top, and the original author (prefixed
                // with @), text and photos fill the repost block.
                forwardLayout.setVisibility(View.VISIBLE);
                imageRecycler.setVisibility(View.GONE);
                contentText.setText(newsBean.getContent());
                forwardPersonName.setText("@"+rootPost.getUserName());
                forwardContentText.setText(rootPost.getContent());
                forwardImageRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
                if (forwardImageRecycler.getItemDecorationCount() == 0) {
                    forwardImageRecycler.addItemDecoration(new SpaceItemDecoration(2,0,2,0));
                }
                if (rootPost.getPhotos()!=null){
                    NewsImageAdapter adapter=new NewsImageAdapter(activity,rootPost.getPhotos());
                    adapter.setOnClickItemListener(position -> {
                        //点击图片查看大图
                        ImageLoader imageLoader=new ImageLoader(activity);
                        List<String> urls = new ArrayList<>();
                        for (String one : rootPost.getPhotos()) {
                            urls.add("https://garbage-service.example/garbage/fileUpload/filedownload?remotePath="+one);
                        }
                        imageLoader.loadImageList(urls,forwardImageRecycler,position,R.id.item_image);
                    });
                    forwardImageRecycler.setAdapter(adapter);
                }
            }

            showPraise(newsBean);
            forwardCount.setText(String.valueOf(newsBean.getRePostNum()));
            // For isOrigin 1 the repost count is made invisible but keeps its space, so the row
            // does not shift.
            if(newsBean.getIsOrigin() == 0x01) {
                forwardNumberLayout.setVisibility(View.INVISIBLE);
            } else {
                forwardNumberLayout.setVisibility(View.VISIBLE);
            }
            toolBar.setOnClickRightImageButtonOneListener(() -> {
                // The menu type is chosen per post: 1 (delete) when the given userId matches the
                // author, otherwise 2 (report).
                showPopupMenu(toolBar.getSettingImg1(), newsBean.getPostId(), userId == newsBean.getUserId() ? 0x01 : 0x02);
            });
        }
    }

    @Override
    public void showPraise(NewsBean newsBean) {
        // Only isLiked 1 counts as liked; any other value draws the normal icon and the
        // color_txt_6 text color.
        int isLike = newsBean.getIsLiked();
        praiseCount.setText(String.valueOf(newsBean.getPraiseNum()));
        if (isLike == 0x01) {
            praiseImage.setBackgroundResource(R.drawable.find_praise_popular_active_selected);
            praiseCount.setTextColor(ContextCompat.getColor(activity,R.color.color_theme));
        } else {
            praiseImage.setBackgroundResource(R.drawable.find_praise_popular_active_normal);
            praiseCount.setTextColor(ContextCompat.getColor(activity,R.color.color_txt_6));
        }
    }

    @Override
    public void clearCommentInput() {
        commentEdit.setText("");
    }

    @Override
    public void showComments(List<CommentBean> comments) {
        // A null or empty list only swaps in the empty view; the two count labels keep their
        // earlier values.
        if (comments != null && comments.size() >0){
            emptyView.setVisibility(View.GONE);
            evaluateRecycler.setVisibility(View.VISIBLE);
            this.comments.clear();
            this.comments.addAll(comments);
            // notifyDataSetChanged is enough because the adapter holds this.comments itself, which
            // was just refilled.
            adapter.notifyDataSetChanged();
            String text = comments.size() + " 条评论";
            commentCount1.setText(text);
            commentCount2.setText(String.valueOf(comments.size()));
        } else {
            emptyView.setVisibility(View.VISIBLE);
            evaluateRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishWithPosition(int position) {
        Intent intent=new Intent();
        intent.putExtra("key_position",position);
        // The position is returned under key_position with RESULT_OK, and this screen closes.
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the release screen opened with 0xC1 counts: the repost
        // count is refreshed and this screen closes too.
        if (requestCode == 0xC1 && resultCode == Activity.RESULT_OK) {
            presenter.updateForwardCount();
            activity.finish();
        }
    }

    @Override
    public void openPersonHomePage(int userId) {
        Intent intent=new Intent(activity,PersonHomePageActivity.class);
        // The author id goes to the profile screen under key_person_id.
        intent.putExtra("key_person_id",userId);
        startActivity(intent);
    }

    /**
     * 显示弹出的菜单列表
     * @param type 0x01表示自己点击的删除菜单，0x02表示别人点击的举报菜单
     */
    private void showPopupMenu(View view, int postId, int type) {
        TextPopupBuilder builder = new TextPopupBuilder(view);
        builder.setText(type == 0x01 ? "删除" : "举报");
        builder.setPadding(12);
        builder.setTextColor(Color.BLACK);
        builder.setTextSize(14);
        builder.setGravity(Gravity.CENTER);
        builder.setLineSpacingDp(4);
        builder.setClickListener(v -> {
            //删除这个资讯
            if (type == 0x01) {
                presenter.deleteNews(postId);
            } else {//举报这个资讯
                //显示原因的对话框
                showReportDialog(postId);
            }
            // The delete or report action runs first, then the popup is dismissed in either case.
            builder.dismiss();
        });
        builder.setArrowGravity(257);
        builder.setBgColor(Color.WHITE);
        builder.setShadowColor(Color.parseColor("#33000000"));
        builder.setArrowHeightDp(6);
        builder.setRadiusDp(4);
        builder.setArrowOffsetXDp(0);
        builder.setArrowOffsetYDp(0);
        builder.setShadowSizeDp(6);
        builder.setTipGravity(528);
        builder.setTipOffsetXDp(0);
        builder.setTipOffsetYDp(6);
        builder.setBackgroundDimEnabled(false);
        builder.setDismissOnTouchOutside(true);
        builder.show();
    }

    /**
     * Opens the reason picker for a report; each chosen reason is sent together with the post id
     * to presenter.reportNews.
     */
    public void showReportDialog(int postId){
        ReportDialog reportDialog=new ReportDialog(activity);
        reportDialog.setListener(new ReportDialog.ReportReasonListener() {
            @Override
            public void onReasonSelected(String reason) {
                presenter.reportNews(postId,reason);
            }
        });
        reportDialog.show();
    }

    @Override
    public void showForwardCount(int count) {
        // Only the repost count label changes; the post and its other figures are not reloaded.
        forwardCount.setText(String.valueOf(count));
    }

}
