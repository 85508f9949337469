/*
 * Shows one coupon order for rating: a single goods row, a five-star rating and a remark box with
 * a live character count. createView inflates the layout into rootView, and initViews reads from
 * rootView, so createView must run first. initData makes the presenter the click listener for the
 * back bar, the publish button and every star, and loadData starts the presenter. showCouponOrder,
 * showStars, getRemark and closePage are the view calls open to the presenter. The presenter must
 * be set through setPresenter before initData runs, or those seven controls get a null listener.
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
import xywg.garbage.user.contract.CouponOrderView3;
import xywg.garbage.user.presenter2.CouponEvaluatePresenter;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.adapter.ConfirmCouponOrderAdapter;

public class EvaluateGoodsFragment extends BaseFragment implements CouponOrderView3 {

    private View rootView;
    private CouponEvaluatePresenter presenter;

    private LinearLayout backLayout;
    private TextView publishButton;
    private TextView addressText;

    private RecyclerView goodsRecyclerView;

    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    /**
     * Filled by initData with the five star views in display order; showStars indexes into it, so
     * it stays null until initData has run.
     */
    private List<ImageView> stars;
    private EditText remarkEdit;
    private TextView lengthText;

    public static EvaluateGoodsFragment newInstance(){
        return new EvaluateGoodsFragment();
    }

    @Override
    protected void initViews() {
        backLayout=rootView.findViewById(R.id.bar_back_layout);
        publishButton=rootView.findViewById(R.id.publish_btn);
        addressText=rootView.findViewById(R.id.apply_address);

        goodsRecyclerView=rootView.findViewById(R.id.goods_recycler_view);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));

        star1=rootView.findViewById(R.id.star_1);
        star2=rootView.findViewById(R.id.star_2);
        star3=rootView.findViewById(R.id.star_3);
        star4=rootView.findViewById(R.id.star_4);
        star5=rootView.findViewById(R.id.star_5);
        remarkEdit=rootView.findViewById(R.id.remark_edit);
        lengthText=rootView.findViewById(R.id.evaluate_content_length);
    }

    @Override
    protected void initData() {
        // One presenter handles clicks from all seven controls, so it can tell them apart only by
        // the View it is passed; a null presenter here registers no listener.
        backLayout.setOnClickListener(presenter);
        publishButton.setOnClickListener(presenter);
        star1.setOnClickListener(presenter);
        star2.setOnClickListener(presenter);
        star3.setOnClickListener(presenter);
        star4.setOnClickListener(presenter);
        star5.setOnClickListener(presenter);
        // List order maps index 0 to the first star, which showStars depends on.
        stars=new ArrayList<>();
        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the whole text after every edit, e.g. typing "hello" shows "5/200".
                // This code only reports the count against 200 and does not cut the input.
                lengthText.setText(s.toString().length()+"/200");
            }
        });
    }

    @Override
    public void loadData() {
        // Does nothing until a presenter has been set, so calling it early is harmless.
        if(presenter!=null){
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView=inflater.inflate(R.layout.fragment_evaluate_goods,container,false);
        return rootView;
    }

    @Override
    public void setPresenter(CouponEvaluatePresenter presenter) {
        // A null argument is ignored, which keeps any presenter set earlier.
        if(presenter!=null){
            this.presenter=presenter;
        }
    }

    @Override
    public void showCouponOrder(MyCouponOrderDetailBean orderDetailBean) {

        // The field found by the apply_address id gets the merchant name.
        addressText.setText(orderDetailBean.getMerchantName());

        // Copies the order detail into the bean type that ConfirmCouponOrderAdapter renders;
        // orderDetailBean must not be null, or the first getter call throws.
        ConfirmCouponOrderBean confirmCouponOrderBean=new ConfirmCouponOrderBean();
        confirmCouponOrderBean.setEndTime(orderDetailBean.getEndValidityPeriod());
        confirmCouponOrderBean.setExchangePrice(orderDetailBean.getCommodityExchangeMoney());
        confirmCouponOrderBean.setExchangeScore(orderDetailBean.getCommodityScore());
        confirmCouponOrderBean.setFaceValue(orderDetailBean.getCommodityFaceValue());
        confirmCouponOrderBean.setMerchantName(orderDetailBean.getMerchantName());
        confirmCouponOrderBean.setName(orderDetailBean.getCommodityName());
        confirmCouponOrderBean.setPicUrl(orderDetailBean.getPicUrl());
        confirmCouponOrderBean.setTel(orderDetailBean.getMerchantTel());
        // Source is always the fixed "1" here, whatever the order detail holds.
        confirmCouponOrderBean.setSource("1");
        confirmCouponOrderBean.setMerchantId(orderDetailBean.getMerchantId());
        // The detail's own id is stored as the commodity id.
        confirmCouponOrderBean.setCommodityId(orderDetailBean.getId());
        confirmCouponOrderBean.setUnitPrice(orderDetailBean.getCommodityUnitPrice());
        confirmCouponOrderBean.setMerchantAddress(orderDetailBean.getAddress());
        confirmCouponOrderBean.setQuantity(orderDetailBean.getQuantity());
        confirmCouponOrderBean.setType(orderDetailBean.getType());


        // The list holds exactly one row, and each call builds a fresh adapter that replaces any
        // earlier one.
        List<ConfirmCouponOrderBean> beans=new ArrayList<>();
        beans.add(confirmCouponOrderBean);
        ConfirmCouponOrderAdapter adapter=new ConfirmCouponOrderAdapter(activity,beans,true);
        goodsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void closePage() {
        // Ends the hosting activity, not only this fragment.
        activity.finish();
    }

    @Override
    public void showStars(int starIndex) {
        for (int i=0;i<stars.size();i++){
            ImageView imageView=stars.get(i);
            // Fills stars 0 through starIndex inclusive. For example, 2 lights three stars, 4
            // lights all five, and -1 lights none.
            imageView.setBackgroundResource(i<=starIndex?R.drawable.evaluate_star_image:R.drawable.evaluate_no_star_image);
        }
    }

    @Override
    public String getRemark() {
        // Returns the text exactly as typed, possibly empty; no trimming happens here.
        return remarkEdit.getText().toString();
    }
}
