/*
 * Shows a screen for adding friends, with a list of incoming friend applications and a list of
 * search results for the typed name. Typing, the search button, pull-to-refresh and load-more all
 * send the current search text to the FriendPresenter. The presenter sends data back through
 * showFriendApplies, showSearchResults and markFriendApplied. Each adapter wraps one of the two
 * lists made in initData, and those lists are cleared and refilled in place before the adapter is
 * notified. The scan button asks for permissions and, only when they are granted, opens the QR
 * scanner.
 */
package xywg.garbage.user.fragment;

import android.Manifest;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zxing.activity.QrScannerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.FriendListView;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.Logger;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.net.bean.FriendBean;
import xywg.garbage.user.presenter2.FriendPresenter;
import xywg.garbage.user.util.view.SpaceItemDecoration;

public class AddFriendFragment extends BaseFragment implements FriendListView {

    private View rootView;

    private RecyclerView applyFriendRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout searchViewLayout;
    private RecyclerView searchFriendRecyclerView;
    private EditText searchEdit;
    private RelativeLayout searchLayout;
    private LinearLayout barBackLayout;
    private ImageView scanImageButton;

    private FriendPresenter presenter;
    /**
     * Same list object that applyAdapter wraps. It is refilled in place and never reassigned, so
     * the adapter keeps seeing the current data.
     */
    private List<FriendBean> applyList;
    private BaseQuickAdapter<FriendBean, BaseViewHolder> applyAdapter;
    /**
     * Same list object that searchAdapter wraps. markFriendApplied indexes into it by adapter
     * position, so its order must match what the adapter shows.
     */
    private List<FriendBean> searchList;
    private BaseQuickAdapter<FriendBean, BaseViewHolder> searchAdapter;

    /**
     * Needs applyFriendRecyclerView from initViews and applyList from initData, because the
     * adapter keeps the list reference it is given here.
     */
    private void initApplyList() {
        applyFriendRecyclerView.setNestedScrollingEnabled(false);
        applyFriendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        applyFriendRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));
        applyAdapter = new BaseQuickAdapter<FriendBean, BaseViewHolder>(R.layout.fragment_add_friend_adapter_friend_item, applyList) {
            @Override
            protected void convert(BaseViewHolder holder, FriendBean item) {
                holder.setText(R.id.name_view, item.getName());
                ImageView headImage = holder.getView(R.id.head_image);
                GlideImageLoader.loadWithPlaceholder(mContext, item.getHeadImage(), headImage,
                        R.drawable.default_head_image, R.drawable.default_head_image);
                // Both handlers read holder.getAdapterPosition() when clicked, not when bound, so
                // they get the row's current place. The value can be -1 if the row no longer has a
                // position.
                holder.getView(R.id.agree_button_view).setOnClickListener(v -> presenter.rejectFriend(item, holder.getAdapterPosition()));
                holder.getView(R.id.refuse_button_view).setOnClickListener(v -> presenter.deleteFriend(item, holder.getAdapterPosition()));
            }
        };
        // Shown by the adapter whenever applyList is empty, including after
        // showFriendApplies(null).
        applyAdapter.setEmptyView(R.layout.recycler_view_empty_layout, applyFriendRecyclerView);
        applyFriendRecyclerView.setAdapter(applyAdapter);
    }

    /**
     * Both gestures send the current search text. The refresh or load-more animation keeps running
     * until showSearchResults calls finishRefresh and finishLoadMore.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // pull to refresh
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> presenter.searchFriends(searchEdit.getText().toString()));
        // load more
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> presenter.loadMore(searchEdit.getText().toString()));
    }

    private void initSearchList() {
        searchFriendRecyclerView.setNestedScrollingEnabled(false);
        searchFriendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        searchFriendRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));
        // Reuses the application row layout, but shows one status button instead of two action
        // buttons.
        searchAdapter = new BaseQuickAdapter<FriendBean, BaseViewHolder>(R.layout.fragment_add_friend_adapter_friend_item, searchList) {
            @Override
            protected void convert(BaseViewHolder holder, FriendBean item) {
                holder.setText(R.id.name_view, item.getName());
                TextView applyStatus = holder.getView(R.id.agree_button_view);
                // 0 shows the add-friend button in white on the theme background. 1 shows the
                // pending label, and any other value shows the passed label, both grey on the
                // attention background.
                final int status = item.getStatus();
                if (status == 0) {
                    applyStatus.setText("加好友");
                    applyStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
                    applyStatus.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_14_radius);
                } else {
                    applyStatus.setText(status == 1 ? "待通过" : "已通过");
                    applyStatus.setTextColor(ContextCompat.getColor(activity, R.color.bottom_navigation_unselected_text_color));
                    applyStatus.setBackgroundResource(R.drawable.had_attention_button_bg);
                }
                // The second button is hidden here. It must be hidden on every bind because rows
                // are recycled.
                holder.getView(R.id.refuse_button_view).setVisibility(View.GONE);
                ImageView headImage = holder.getView(R.id.head_image);
                GlideImageLoader.loadWithPlaceholder(mContext, item.getHeadImage(), headImage,
                        R.drawable.default_head_image, R.drawable.default_head_image);
                // Uses the status captured at bind time, so only rows with status 0 send an
                // application. After markFriendApplied sets status 1 and the list rebinds, the same
                // row's click does nothing.
                holder.getView(R.id.agree_button_view).setOnClickListener(v -> {
                    if (status == 0) {
                        presenter.applyFriend(item, holder.getAdapterPosition());
                    }
                });
            }
        };
        searchAdapter.setEmptyView(R.layout.recycler_view_empty_layout, searchFriendRecyclerView);
        searchFriendRecyclerView.setAdapter(searchAdapter);
    }

    public static AddFriendFragment newInstance() {
        return new AddFriendFragment();
    }

    /**
     * Called after an application succeeds. For example, position 2 sets searchList.get(2) to
     * status 1 and rebinds every row, so that row shows the pending label and its click is
     * ignored. A position of -1 leaves the list unchanged.
     */
    @Override
    public void markFriendApplied(int position) {
        if (position != -1) {
            searchList.get(position).setStatus(1);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFriendApplies(List<FriendBean> applies) {
        // Clears first so each call replaces the list instead of adding to it. A null list counts
        // as empty.
        applyList.clear();
        if (applies != null) {
            applyList.addAll(applies);
        }
        applyAdapter.notifyDataSetChanged();
    }

    /**
     * Called for a new search, a refresh and a load-more alike. Whatever arrives replaces the
     * whole list, and null leaves it empty.
     */
    @Override
    public void showSearchResults(List<FriendBean> results) {
        // Both refresh-layout calls run before the null check, so they also run when results is
        // null.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        searchList.clear();
        if (results != null) {
            searchList.addAll(results);
        }
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        // Every lookup reads rootView, so createView must have run first. initData then uses these
        // fields.
        applyFriendRecyclerView = (RecyclerView) rootView.findViewById(R.id.apply_friend_recycler_view);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout);
        searchViewLayout = (LinearLayout) rootView.findViewById(R.id.search_view_layout);
        searchFriendRecyclerView = (RecyclerView) rootView.findViewById(R.id.search_friend_recycler_view);
        searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.search_layout);

        barBackLayout = (LinearLayout) rootView.findViewById(R.id.bar_back_layout);
        scanImageButton = (ImageView) rootView.findViewById(R.id.scan_image_button);
    }

    @Override
    protected void initData() {
        // The lists must exist before initApplyList and initSearchList pass them to the adapters.
        applyList = new ArrayList<>();
        searchList = new ArrayList<>();
        initApplyList();
        initRefresh();
        initSearchList();
        // Sends the raw text without trimming or a blank check, unlike the text watcher below.
        searchLayout.setOnClickListener((v) -> {
            String text = searchEdit.getText().toString();
            presenter.search(text);
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed text decides the outcome. Blank text hides the results panel without
                // searching. Any other edit searches right away, so typing "ab" sends a search for
                // "a" and then for "ab".
                String content = editable.toString().trim();
                if (PriceFormatter2.isBlank(content)) {
                    searchViewLayout.setVisibility(View.GONE);
                } else {
                    presenter.search(content);
                    searchViewLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // 返回
        barBackLayout.setOnClickListener(v -> activity.finish());
        // 扫描
        scanImageButton.setOnClickListener(v -> {
            // RxPermissions sends a single boolean for the whole request, which is true only when
            // both the camera and storage permissions are granted.
            com.tbruyelle.rxpermissions2.RxPermissions rxPermission = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
            rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            Logger.log("已经获得全部权限");
                            // The scanner opens only on the granted branch. The transition call
                            // must follow start so it applies to the scanner's opening.
                            QrScannerActivity.start(activity, 1);
                            activity.overridePendingTransition(R.anim.activity_qr_start_in, R.anim.activity_qr_start_out);
                        } else {
                            Logger.log("拒绝一个或一个以上权限");
                            onMessage("请开启相关权限");
                        }
                    });
        });
    }

    @Override
    public void loadData() {
        // Does nothing until setPresenter has supplied a presenter.
        if (presenter != null) {
            presenter.start();
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_add_friend, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(FriendPresenter presenter) {
        // A null argument is ignored, so an existing presenter is never cleared.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }
}
