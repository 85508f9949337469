package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import g.c.a.c.a.b;
import g.c.a.c.a.c;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.EvaluateView;
import xywg.garbage.user.net.bean.EvaluateBean;
import xywg.garbage.user.presenter2.EvaluateListPresenter;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.view.SpaceItemDecoration;

/**
 * Shows evaluations in a vertical list. The presenter is attached to the refresh layout for both
 * refresh and load-more.
 */
public class EvaluateListFragment2 extends BaseFragment implements EvaluateView {
    private View rootView;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * This list is handed to the adapter once, in initAdapter. It is refilled in place and never
     * replaced, so the adapter keeps seeing it.
     */
    private List<EvaluateBean> evaluateList;

    private b<EvaluateBean, c> adapter;

    private EvaluateListPresenter presenter;

    private void initAdapter() {
        adapter = new b<EvaluateBean, c>(
                R.layout.fragment_evaluate_item,
                evaluateList) {
            @Override
            protected void a(c helper, EvaluateBean item) {
                ImageView headImage = helper.a(R.id.head_image);
                GlideImageLoader.loadWithPlaceholder(
                        v_2,
                        item.getHeadImage(),
                        headImage,
                        R.drawable.default_head_image,
                        R.drawable.default_head_image);

                helper.a(R.id.person_name,
                        item.getName());

                helper.a(R.id.evaluate_content,
                        item.getEvaluateComments());
                ImageView star1 = helper.a(R.id.star_1);
                ImageView star2 = helper.a(R.id.star_2);
                ImageView star3 = helper.a(R.id.star_3);
                ImageView star4 = helper.a(R.id.star_4);
                ImageView star5 = helper.a(R.id.star_5);

                // The order here matches star position, so index i is star i + 1.
                List<ImageView> stars = new ArrayList<>();
                stars.add(star1);
                stars.add(star2);
                stars.add(star3);
                stars.add(star4);
                stars.add(star5);

                // The first evaluateStar stars are filled and the rest are empty. For example, 3
                // fills stars 1 to 3 and leaves 4 and 5 empty. A value of 0 or less leaves all
                // five empty, and 5 or more fills all five.
                int evaluateStar = item.getEvaluateStar();
                for (int i = 0; i < stars.size(); i++) {
                    stars.get(i).setBackgroundResource(i < evaluateStar ? R.drawable.evaluate_star_image :
                            R.drawable.evaluate_no_star_image);
                }
            }
        };
        adapter.b(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.e(true);
        refreshLayout.d(true);

        // the presenter listens for both refresh and load-more
        refreshLayout.a((com.scwang.smartrefresh.layout.g.d) presenter);
        refreshLayout.a((com.scwang.smartrefresh.layout.g.b) presenter);
    }

    public static EvaluateListFragment2 newInstance() {
        return new EvaluateListFragment2();
    }

    @Override
    public void showEvaluates(List<EvaluateBean> list) {
        refreshLayout.d();
        refreshLayout.b();
        // Each delivered list replaces the rows instead of appending to them, so it must be the
        // full set to show. A null list throws in addAll.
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
        // The list must exist before initAdapter hands it to the adapter.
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
        if (presenter != null) {
            this.presenter = presenter;
        }
    }


}
