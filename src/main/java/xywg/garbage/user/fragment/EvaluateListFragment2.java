/*
 * Lists evaluations, each with an avatar, a name, the comment text and a five-star rating, and
 * lets the user pull to refresh or load more. The presenter, set through setPresenter and started
 * by loadData, handles both gestures and hands results to showEvaluates. showEvaluates refills the
 * same list the adapter was built on. createView must run before initViews, and initViews before
 * initData, because each step reads views or fields that the step before it set.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.EvaluateView;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.presenter2.EvaluateListPresenter;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.view.SpaceItemDecoration;

public class EvaluateListFragment2 extends BaseFragment implements EvaluateView {
    private View rootView;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private List<EvaluateBean> evaluateList;

    /**
     * Built once over evaluateList; updates work by changing that list's contents and notifying
     * the adapter.
     */
    private BaseQuickAdapter<EvaluateBean, BaseViewHolder> adapter;

    private EvaluateListPresenter presenter;

    private void initAdapter() {
        adapter = new BaseQuickAdapter<EvaluateBean, BaseViewHolder>(
                R.layout.fragment_evaluate_item,
                evaluateList) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluateBean item) {
                ImageView headImage = helper.getView(R.id.head_image);
                // The default head image is passed for both drawable arguments, so a missing or
                // failed avatar shows the same picture.
                GlideImageLoader.loadWithPlaceholder(
                        mContext,
                        item.getHeadImage(),
                        headImage,
                        R.drawable.default_head_image,
                        R.drawable.default_head_image);

                helper.setText(R.id.person_name,
                        item.getName());

                helper.setText(R.id.evaluate_content,
                        item.getEvaluateComments());
                ImageView star1 = helper.getView(R.id.star_1);
                ImageView star2 = helper.getView(R.id.star_2);
                ImageView star3 = helper.getView(R.id.star_3);
                ImageView star4 = helper.getView(R.id.star_4);
                ImageView star5 = helper.getView(R.id.star_5);

                // The stars are collected in order from star_1 to star_5, so the loop index is
                // also the star's rank.
                List<ImageView> stars = new ArrayList<>();
                stars.add(star1);
                stars.add(star2);
                stars.add(star3);
                stars.add(star4);
                stars.add(star5);

                int evaluateStar = item.getEvaluateStar();
                // Star i is filled when i < evaluateStar. A rating of 3 fills indices 0 to 2 and
                // leaves 3 and 4 empty; a rating of 0 or less leaves all five empty, and anything
                // above 5 fills all five.
                for (int i = 0; i < stars.size(); i++) {
                    stars.get(i).setBackgroundResource(i < evaluateStar ? R.drawable.evaluate_star_image :
                            R.drawable.evaluate_no_star_image);
                }
            }
        };
        // BaseQuickAdapter shows this empty layout while evaluateList has no entries, including
        // before the first load.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // The presenter must implement both SmartRefreshLayout listener interfaces, because it is
        // cast to each one below.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // the presenter listens for both refresh and load-more
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    public static EvaluateListFragment2 newInstance() {
        return new EvaluateListFragment2();
    }

    @Override
    public void showEvaluates(List<EvaluateBean> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The contents are replaced, not appended, so each result must be the full list to
        // display; a null list makes addAll throw.
        evaluateList.clear();
        evaluateList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.common_recycler_view);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                0, 0, 0, 16));
    }

    @Override
    protected void initData() {
        // evaluateList has to exist before initAdapter, which builds the adapter over this list.
        evaluateList = new ArrayList<>();

        initRefresh();

        initAdapter();
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.common_recycler_view_with_refresh_layout, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(EvaluateListPresenter presenter) {
        // A null argument is ignored, so any presenter set earlier is kept; until one is set,
        // loadData does nothing.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }


}
