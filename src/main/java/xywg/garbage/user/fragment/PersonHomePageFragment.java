/*
 * Shows a user's home page: a profile header (avatar, name, level, follow and fan counts, recycle
 * times, points), a follow button and a refreshable list of that user's posts. UserHomePresenter
 * drives the screen. It receives the button, row and list-item clicks and the refresh and
 * load-more gestures. It calls back through showNewsUser, showNewsItems, setAttentionState and
 * showFansCount, or asks this fragment to open the release, detail, web and report screens. Each
 * onResume calls presenter.refresh without a null check, so setPresenter must have supplied a
 * presenter by then.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.ReportDialog;
import xywg.garbage.user.contract.NewsListView;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.presenter2.UserHomePresenter;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.net.bean.UserLevelBean;
import xywg.garbage.user.adapter.NewsAdapter2;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.NewsDetailActivity;
import xywg.garbage.user.view.activity.ReleaseNewsActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

/**
 * 个人主页
 */
public class PersonHomePageFragment extends BaseFragment implements NewsListView {

    private View rootView;
    private RecyclerView newsRecyclerView;//个人资讯

    private ImageView headImage;//头像
    private TextView personName;//昵称
    private ImageView levelImage;//等级图标
    private TextView levelName;//等级名称
    private TextView attentionCount;//关注数量
    private TextView fansCount;//粉丝数量
    private TextView recycleTimesCount;//回收次数
    private TextView integralCount;//积分数量

    private LinearLayout backLayout;//返回按钮
    private LinearLayout friendAttentionLayout;//关注一栏
    private LinearLayout friendFansLayout;//粉丝一栏
    private TextView attentionButton;//关注按钮

    private NewsAdapter2 adapter;//资讯Adapter
    private List<NewsBean> newsList;//资讯集合

    private SmartRefreshLayout refreshLayout;

    private UserHomePresenter presenter;

    public static PersonHomePageFragment newInstance() {
        return new PersonHomePageFragment();
    }

    @Override
    protected void initViews() {
        newsRecyclerView = rootView.findViewById(R.id.news_recycler_view);
        headImage = rootView.findViewById(R.id.head_image);
        personName = rootView.findViewById(R.id.person_name);
        levelImage = rootView.findViewById(R.id.level_image);
        levelName = rootView.findViewById(R.id.level_name);
        attentionCount = rootView.findViewById(R.id.attention_count);
        fansCount = rootView.findViewById(R.id.fans_count);
        recycleTimesCount = rootView.findViewById(R.id.recycle_times_count);
        integralCount = rootView.findViewById(R.id.integral_count);

        backLayout = rootView.findViewById(R.id.back_layout);
        attentionButton = rootView.findViewById(R.id.attention_button);
        friendAttentionLayout = rootView.findViewById(R.id.friend_attention);
        friendFansLayout = rootView.findViewById(R.id.friend_fans);

        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
    }

    @Override
    protected void initData() {
        newsList = new ArrayList<>();
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        newsRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 12, 0, 12));

        // Back closes the hosting activity directly, without going through the presenter.
        backLayout.setOnClickListener(v -> activity.finish());
        // The follow button and both count rows share the presenter as their click listener; the
        // presenter tells them apart, and the fragment only renders the results.
        attentionButton.setOnClickListener(presenter);
        friendAttentionLayout.setOnClickListener(presenter);
        friendFansLayout.setOnClickListener(presenter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // As with the clicks, the presenter must implement the library's refresh and load-more
        // listener interfaces for these casts to succeed.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_person_home_page, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(UserHomePresenter presenter) {
        if (presenter != null) this.presenter = presenter;
    }

    @Override
    public void openReleaseNews(NewsBean newsBean) {
        Intent intent = new Intent(activity, ReleaseNewsActivity.class);
        // Opens the release screen with key_type 0 and the post bean.
        intent.putExtra("key_type", 0);
        intent.putExtra("key_bean", newsBean);
        startActivity(intent);
    }

    @Override
    public void openNewsDetail(NewsBean newsBean, boolean needRefresh, int position) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("key_bean", newsBean);

        // key_position carries the list index only when the caller asks for a refresh; for
        // example, needRefresh false at index 3 still sends -1.
        if (needRefresh) {
            intent.putExtra("key_position", position);
        } else {
            intent.putExtra("key_position", -1);
        }
        startActivity(intent);
    }

    @Override
    public void showNewsUser(UserInfoBean userInfoBean) {
        // Any of the data callbacks may end a refresh or load-more, so each one closes both
        // indicators.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The default head image is used both while loading and on failure.
        GlideImageLoader.loadWithPlaceholder(activity, userInfoBean.getHeadImage(), headImage, R.drawable.default_head_image, R.drawable.default_head_image);

        personName.setText(userInfoBean.getName());
        UserLevelBean userLevelBean = userInfoBean.getUserLevelVO();
        // The level icon and name are only updated when a level is present; otherwise they keep
        // what they showed before.
        if (userLevelBean != null) {
            GlideImageLoader.loadSimple(activity, userLevelBean.getIcon(), levelImage);
            levelName.setText(userLevelBean.getLevelName());
        }

        attentionCount.setText(String.valueOf(userInfoBean.getFollowerCount()));
        fansCount.setText(String.valueOf(userInfoBean.getFansCount()));
        recycleTimesCount.setText(String.valueOf(userInfoBean.getDeliveryTimes()));

        // getScore must be a numeric string, because a non-numeric or null value throws here.
        // Whole numbers drop the decimal: "120.0" gives 120 and shows "120", while "120.5" shows
        // "120.5".
        double score = Double.parseDouble(userInfoBean.getScore());
        int scoreInt = (int) score;
        if (score == scoreInt) {
            integralCount.setText(String.valueOf(scoreInt));
        } else {
            integralCount.setText(String.valueOf(score));
        }
    }

    @Override
    public void openWebViewHaveTitle(String url, int personId) {
        Intent intent = new Intent(activity, WebViewHaveTitleActivity.class);
        intent.putExtra("web_view_url", url);
        intent.putExtra("key_person_id", personId);
        startActivity(intent);
    }

    @Override
    public void showNewsItems(List<NewsBean> newsBeanList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list leaves the current posts untouched, while an empty list clears them.
        if (newsBeanList != null) {
            newsList.clear();
            newsList.addAll(newsBeanList);
            refreshNewsList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter must already be set here, or this call throws.
        presenter.refresh();
    }

    @Override
    public void setAttentionState(int state) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only 1 counts as followed; every other value gets the unfollowed text, colour and
        // background.
        if (state == 1) {//已关注
            attentionButton.setText("已关注");
            attentionButton.setTextColor(ContextCompat.getColor(activity, R.color.bottom_navigation_unselected_text_color));
            attentionButton.setBackgroundResource(R.drawable.had_attention_button_bg);
        } else {//未关注
            attentionButton.setText("关注");
            attentionButton.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            attentionButton.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
        }
    }

    @Override
    public void showReportDialog(int position) {
        // A new dialog each call; the chosen reason goes back with the same position.
        ReportDialog reportDialog = new ReportDialog(activity);
        reportDialog.setListener(new ReportDialog.ReportReasonListener() {
            @Override
            public void onReasonSelected(String content) {
                presenter.reportPost(position, content);
            }
        });
        reportDialog.show();
    }

    @Override
    public void showFansCount(int count) {
        // Updates only the fan count and leaves the rest of the header as last loaded.
        fansCount.setText(String.valueOf(count));
    }

    /**
     * 刷新资讯列表
     */
    private void refreshNewsList() {
        // The adapter is built once on newsList with the presenter as item-click listener; later
        // refills only notify it.
        if (adapter == null) {
            adapter = new NewsAdapter2(activity, true, newsList);
            adapter.setOnItemClickListener(presenter);
            newsRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
