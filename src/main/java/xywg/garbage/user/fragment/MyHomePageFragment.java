/*
 * Personal home page: a header of profile details and counters above a refreshable list of the
 * user's news posts. The presenter is the click listener for the header rows and the list items.
 * It is also cast to the refresh and load-more listeners, so it must implement those interfaces.
 * Data comes back through showUserInfo and showNewsList, and both stop the refresh and load-more
 * animations. The presenter opens other pages through the open methods. The page reloads through
 * the presenter on every resume, and a news detail opened for deletion reports back through
 * onActivityResult.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.NewsUserView;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.presenter2.UserCenterPresenter;
import xywg.garbage.user.net.bean.NewsBean;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.net.bean.UserLevelBean;
import xywg.garbage.user.adapter.NewsAdapter2;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.ChangePersonInfoActivity;
import xywg.garbage.user.view.activity.MyQrCodeActivity;
import xywg.garbage.user.view.activity.NewsDetailActivity;
import xywg.garbage.user.view.activity.ReleaseNewsActivity;
import xywg.garbage.user.view.activity.WebViewHaveTitleActivity;

public class MyHomePageFragment extends BaseFragment implements NewsUserView {

    private View rootView;
    private UserCenterPresenter presenter;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NewsAdapter2 adapter;
    /**
     * List handed to the adapter when the list is first shown; showNewsList clears and refills
     * this same object instead of assigning a new one.
     */
    private List<NewsBean> newsList;

    private ImageView headImage;
    private TextView personName;
    private ImageView levelImage;
    private TextView levelName;
    private TextView attentionCount;
    private TextView fansCount;
    private TextView recycleTimesCount;
    private TextView integralCount;

    private TextView changePersonInfoView;
    private ImageView mineQrCodeImage;
    private LinearLayout backLayout;

    private LinearLayout myAttentionLayout;
    private LinearLayout myFansLayout;
    private LinearLayout myRecycleTimesLayout;
    private LinearLayout myIntegralLayout;

    public static MyHomePageFragment newInstance() {
        return new MyHomePageFragment();
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.news_recycler_view);

        headImage = rootView.findViewById(R.id.head_image);
        personName = rootView.findViewById(R.id.person_name);
        levelImage = rootView.findViewById(R.id.level_image);
        levelName = rootView.findViewById(R.id.level_name);
        attentionCount = rootView.findViewById(R.id.attention_count);
        fansCount = rootView.findViewById(R.id.fans_count);
        recycleTimesCount = rootView.findViewById(R.id.recycle_times_count);
        integralCount = rootView.findViewById(R.id.integral_count);

        changePersonInfoView = rootView.findViewById(R.id.change_person_info);
        mineQrCodeImage = rootView.findViewById(R.id.mine_qr_code_image);
        backLayout = rootView.findViewById(R.id.back_layout);

        myAttentionLayout = rootView.findViewById(R.id.my_attention);
        myFansLayout = rootView.findViewById(R.id.my_fans);
        myRecycleTimesLayout = rootView.findViewById(R.id.my_recycle_times);
        myIntegralLayout = rootView.findViewById(R.id.my_integral);

        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
    }

    @Override
    protected void initData() {
        newsList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 12, 0, 12));
        changePersonInfoView.setOnClickListener(presenter);
        mineQrCodeImage.setOnClickListener(presenter);
        // Back only closes the host activity; it does not go through the presenter.
        backLayout.setOnClickListener(v -> activity.finish());
        myAttentionLayout.setOnClickListener(presenter);
        myFansLayout.setOnClickListener(presenter);
        myRecycleTimesLayout.setOnClickListener(presenter);
        myIntegralLayout.setOnClickListener(presenter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // These casts throw ClassCastException here if the presenter does not implement the
        // refresh and load-more listener interfaces.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_my_home_page, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(UserCenterPresenter presenter) {
        if (presenter == null) return;
        // Ignores null, so a later call cannot clear the presenter.
        this.presenter = presenter;
    }

    @Override
    public void openReleaseNews(NewsBean newsBean) {
        Intent intent = new Intent(activity, ReleaseNewsActivity.class);
        // Started without waiting for a result; changes are picked up by the reload in onResume.
        intent.putExtra("key_type", 0);
        intent.putExtra("key_bean", newsBean);
        startActivity(intent);
    }

    @Override
    public void openNewsDetail(NewsBean newsBean, boolean isDelete, int position) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("key_bean", newsBean);
        // The position is sent only when deletion is allowed; otherwise -1 is sent. For example,
        // isDelete true at position 3 sends 3, and a RESULT_OK reply carrying 3 leads to
        // deleteNews(3) in onActivityResult.
        intent.putExtra("key_position", isDelete ? position : -1);
        startActivityForResult(intent, 225);
    }

    @Override
    public void showUserInfo(UserInfoBean personDataBean) {
        // Both indicators are stopped because either a pull-to-refresh or a load-more may have
        // triggered this update.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        GlideImageLoader.loadWithPlaceholder(activity, personDataBean.getHeadImage(), headImage,
                R.drawable.default_head_image, R.drawable.default_head_image);
        personName.setText(personDataBean.getName());
        UserLevelBean levelBean = personDataBean.getUserLevelVO();
        // Without a level object, the level icon and name keep whatever they showed before.
        if (levelBean != null) {
            GlideImageLoader.loadSimple(activity, levelBean.getIcon(), levelImage);
            levelName.setText(levelBean.getLevelName());
        }
        attentionCount.setText(String.valueOf(personDataBean.getFollowerCount()));
        fansCount.setText(String.valueOf(personDataBean.getFansCount()));
        recycleTimesCount.setText(String.valueOf(personDataBean.getDeliveryTimes()));
        // Whole scores drop the decimal part: "12.0" shows as 12, while "12.5" shows as 12.5.
        double score = Double.parseDouble(personDataBean.getScore());
        integralCount.setText(score == (int) score ? String.valueOf((int) score) : String.valueOf(score));
    }

    @Override
    public void openMyQrCode(UserInfoBean userInfoBean) {
        // The same user bean goes to both the QR code page and the profile-edit page under
        // key_bean.
        Intent intent = new Intent(activity, MyQrCodeActivity.class);
        intent.putExtra("key_bean", userInfoBean);
        startActivity(intent);
    }

    @Override
    public void openChangePersonInfo(UserInfoBean userInfoBean) {
        Intent intent = new Intent(activity, ChangePersonInfoActivity.class);
        intent.putExtra("key_bean", userInfoBean);
        startActivity(intent);
    }

    @Override
    public void showNewsList(List<NewsBean> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list still stops the indicators but leaves the shown items as they were; a
        // non-null list replaces them entirely.
        if (list != null) {
            newsList.clear();
            newsList.addAll(list);
            refreshNewsList();
        }
    }

    @Override
    public void openWebViewHaveTitle(String url) {
        Intent intent = new Intent(activity, WebViewHaveTitleActivity.class);
        intent.putExtra("web_view_url", url);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 225:
                if (resultCode == Activity.RESULT_OK) {
                    // 225 is the request code used in openNewsDetail. The position defaults to -1
                    // when the extra is absent and goes straight to the presenter.
                    int position = data.getIntExtra("key_position", -1);
                    presenter.deleteNews(position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including each return from the pages opened here, so the header
        // and list are fetched again each time.
        presenter.reload();
    }

    private void refreshNewsList() {
        // The adapter is created once, when the first list arrives, with the presenter as item
        // click handler; later calls only notify it that the list has changed.
        if (adapter == null) {
            adapter = new NewsAdapter2(activity, true, newsList);
            adapter.setOnItemClickListener(presenter);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
