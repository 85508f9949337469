/*
 * Shows the review a user left for an order: the merchant name, the ordered products, the comment
 * text and a five-star score. MyOrderDetailPresenter is stored by setPresenter, started by
 * loadData, and delivers the order through showOrderDetail. The five star views are bound in
 * initViews and gathered into an ordered list in initData, and setStars needs that list before it
 * can run.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.OrderDetailView;
import xywg.garbage.user.presenter2.MyOrderDetailPresenter;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.adapter.OrderGoodsAdapter;

/**
 * 商品订单评价详情
 *
 */
public class GoodsEvaluationDetailFragment2 extends BaseFragment implements OrderDetailView {

    private View rootView;
    private TextView merchantNameText;
    private RecyclerView goodsRecyclerView;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private TextView evaluateText;
    /**
     * Holds star1 to star5 in display order, so index i is the (i+1)th star; the list is built in
     * initData.
     */
    private List<ImageView> stars;
    private MyOrderDetailPresenter presenter;

    public static GoodsEvaluationDetailFragment2 newInstance() {
        return new GoodsEvaluationDetailFragment2();
    }

    @Override
    protected void initViews() {
        merchantNameText = rootView.findViewById(R.id.apply_address);
        goodsRecyclerView = rootView.findViewById(R.id.goods_recycler_view);
        // The layout manager is set at bind time, so each adapter set later in showOrderDetail
        // renders as a vertical list.
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        star1 = rootView.findViewById(R.id.star_1);
        star2 = rootView.findViewById(R.id.star_2);
        star3 = rootView.findViewById(R.id.star_3);
        star4 = rootView.findViewById(R.id.star_4);
        star5 = rootView.findViewById(R.id.star_5);
        evaluateText = rootView.findViewById(R.id.evaluate_text);
    }

    @Override
    protected void initData() {
        stars = new ArrayList<>();
        // Filled after initViews has bound the star views; adding them any earlier would store
        // nulls.
        stars.add(0, star1);
        stars.add(1, star2);
        stars.add(2, star3);
        stars.add(3, star4);
        stars.add(4, star5);
    }

    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_goods_evaluation_detail, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(MyOrderDetailPresenter presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * 订单详情
     */
    @Override
    public void showOrderDetail(MyOrderDetailBean bean) {
        merchantNameText.setText(bean.getMerchantName());
        // A fresh adapter is created for every detail, taking the order type and product list from
        // the bean.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(activity, bean.getType(), bean.getProductList(), true);
        goodsRecyclerView.setAdapter(adapter);
        evaluateText.setText(bean.getEvaluateComments());
        // The score from getEvaluateStar is passed on unchanged.
        setStars(bean.getEvaluateStar());
    }

    /**
     * 显示评星
     */
    public void setStars(int starNum) {
        for (int i = 0; i < stars.size(); i++) {
            // Stars whose index is below starNum get the filled image and the rest get the empty
            // one. starNum 3 fills indices 0 to 2 and clears 3 and 4; 0 or less clears all five,
            // and 5 or more fills all five.
            stars.get(i).setBackgroundResource(i < starNum ? R.drawable.evaluate_star_image : R.drawable.evaluate_no_star_image);
        }
    }
}
