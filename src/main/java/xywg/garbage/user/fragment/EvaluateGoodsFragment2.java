/*
 * Lets the user rate an order's goods: it shows the merchant and products, five stars, a remark
 * box with a live character count and a publish button. Clicks on back, publish and every star are
 * all handled by the presenter given to setPresenter. The presenter then drives the screen through
 * showMyOrderDetail, showStars, getRemark and closePage. createView must run before initViews,
 * because every view is found through rootView. The presenter must be set before initData, or
 * those views get a null listener and their clicks do nothing.
 */
package xywg.garbage.user.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.MyOrderDetailView;
import xywg.garbage.user.presenter2.OrderEvaluatePresenter;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.adapter.OrderGoodsAdapter;

/**
 * @explain: 评价商品
 **/

public class EvaluateGoodsFragment2 extends BaseFragment implements MyOrderDetailView {

    /**
     * Set in createView; initViews looks up every view from it, so it is null until createView has
     * run.
     */
    private View rootView;
    private OrderEvaluatePresenter presenter;

    private LinearLayout barBackLayout;
    private TextView applyAddressText;
    private ImageView star1, star2, star3, star4, star5;
    private EditText remarkEdit;
    private TextView lengthText, publishButton;
    private RecyclerView goodsRecyclerView;

    /**
     * Built in initData, so calling showStars before initData would hit a null list.
     */
    private List<ImageView> starViews;

    public static EvaluateGoodsFragment2 newInstance() {
        return new EvaluateGoodsFragment2();
    }

    @Override
    protected void initViews() {
        barBackLayout = rootView.findViewById(R.id.bar_back_layout);
        publishButton = rootView.findViewById(R.id.publish_btn);
        applyAddressText = rootView.findViewById(R.id.apply_address);
        goodsRecyclerView = rootView.findViewById(R.id.goods_recycler_view);
        // Vertical, not reversed: products appear in the order the adapter supplies them.
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));

        star1 = rootView.findViewById(R.id.star_1);
        star2 = rootView.findViewById(R.id.star_2);
        star3 = rootView.findViewById(R.id.star_3);
        star4 = rootView.findViewById(R.id.star_4);
        star5 = rootView.findViewById(R.id.star_5);

        remarkEdit = rootView.findViewById(R.id.remark_edit);
        lengthText = rootView.findViewById(R.id.evaluate_content_length);
    }

    @Override
    protected void initData() {
        // One presenter object handles all seven clickable views, so it must tell them apart by
        // the view it receives.
        barBackLayout.setOnClickListener(presenter);
        publishButton.setOnClickListener(presenter);
        star1.setOnClickListener(presenter);
        star2.setOnClickListener(presenter);
        star3.setOnClickListener(presenter);
        star4.setOnClickListener(presenter);
        star5.setOnClickListener(presenter);

        // The list order matches star1 to star5, so index i is star i + 1. showStars depends on
        // this order.
        starViews = new ArrayList<>();
        starViews.add(star1);
        starViews.add(star2);
        starViews.add(star3);
        starViews.add(star4);
        starViews.add(star5);

        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole text after each edit, so typing "abc" shows "3/200". The 200 is
                // a fixed suffix here, not a computed limit.
                lengthText.setText(s.toString().length() + "/200");
            }
        });
    }

    @Override
    public void loadData() {
        // A fragment with no presenter yet simply skips loading instead of failing.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_evaluate_goods, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(OrderEvaluatePresenter presenter) {
        // A null argument is ignored, so the previously set presenter stays in use.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showMyOrderDetail(MyOrderDetailBean data) {
        // data must be non-null; the merchant name fills the address text.
        applyAddressText.setText(data.getMerchantName());

        // A new adapter is built on each call with the order type, product list and a true flag,
        // replacing any earlier one.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(activity,
                data.getType(), data.getProductList(), true);
        goodsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void closePage() {
        // Finishes the whole host activity, not just this fragment.
        activity.finish();
    }

    /**
     * index is zero-based: every star up to and including it is lit. For example, 2
     * lights three stars, a negative value lights none, and 4 or more lights all five.
     */
    @Override
    public void showStars(int index) {
        // Every star is reset on each call, so lowering the rating works: going from index 4 to 1
        // lights stars 1 and 2 and blanks 3 to 5.
        for (int i = 0; i < starViews.size(); i++) {
            if (i <= index) {
                starViews.get(i).setBackgroundResource(R.drawable.evaluate_star_image);
                continue;
            }
            starViews.get(i).setBackgroundResource(R.drawable.evaluate_no_star_image);
        }
    }

    @Override
    public String getRemark() {
        // Reads the text at the moment of the call; it returns an empty string if nothing was
        // typed.
        return remarkEdit.getText().toString();
    }
}
