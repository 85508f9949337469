/*
 * Shows a coupon order's codes and its mixed score-and-money price, and lets the user confirm a
 * refund, with RefundPresenter driving the flow. createView must run before initViews, which fills
 * the widget fields that initData and the show methods use. initData hands the refund button's
 * clicks to the presenter, and loadData starts the presenter once one has been set. The presenter
 * reaches back into the screen through showCouponOrderDetail, showRefundConfirmDialog and
 * openRefundResult; the last opens the result screen, finishes the host activity and posts a
 * refund-success event.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.contract.CouponOrderView2;
import xywg.garbage.user.net.bean.EventBusRefundSuccessBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.presenter2.RefundPresenter;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.adapter.CouponCodeAdapter;
import xywg.garbage.user.view.activity.RefundResultActivity;

public class ApplyRefundFragment extends BaseFragment implements CouponOrderView2 {

    private RefundPresenter presenter;

    private TextView applyRefundButton;

    private View rootView;

    private RecyclerView codeList;

    private TextView exchangePayText;

    public static ApplyRefundFragment newInstance() {
        return new ApplyRefundFragment();
    }

    @Override
    protected void initViews() {
        applyRefundButton = rootView.findViewById(R.id.apply_refund);
        codeList = rootView.findViewById(R.id.code_recycler_view);
        exchangePayText = rootView.findViewById(R.id.exchange_pay);
    }

    @Override
    protected void initData() {
        codeList.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        // The presenter is itself the click listener; if setPresenter has not run yet, this passes
        // null and the button gets no listener.
        applyRefundButton.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // Guarded because setPresenter ignores null, so the field may still be unset.
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_apply_refund_detail, container, false);
        return rootView;
    }

    @Override
    public void openRefundResult(String descr, int couponOrderId) {
        // The extras give RefundResultActivity the result type 0, the order id, order type 1 and
        // the description, under keys that activity has to read by the same names.
        Intent intent = new Intent(activity, RefundResultActivity.class);
        intent.putExtra("key_type", 0);
        intent.putExtra("key_coupon_order_id", couponOrderId);
        intent.putExtra("key_order_type", 1);
        intent.putExtra("key_info", descr);
        startActivity(intent);
        // finish only schedules the activity's close, so the event below is still posted after
        // this call.
        activity.finish();
        /* 通知退款成功 */
        EventBus.getDefault().post(new EventBusRefundSuccessBean("refund success"));
    }

    @Override
    public void setPresenter(RefundPresenter presenter) {
        // A null argument is ignored and any presenter already set is kept.
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showCouponOrderDetail(MyCouponOrderDetailBean bean) {
        CouponCodeAdapter adapter = new CouponCodeAdapter(activity, bean.getProductList(), bean.getStatus());
        codeList.setAdapter(adapter);
        BigDecimal.valueOf(bean.getProductList().size());
        // Score and discounted price go through BigDecimal and back to double, then are formatted
        // together with both parts in the same red.
        double score = BigDecimal.valueOf(bean.getScore()).doubleValue();
        double money = BigDecimal.valueOf(bean.getDiscountedExchangePrice()).doubleValue();
        SpannableStringBuilder ssb = PriceFormatter2.formatMixedPrice(score, money, "#EE5252", "#EE5252");
        // If the formatter returns null, the pay text keeps its layout value and the presenter
        // gets no refund reason.
        if (null != ssb) {
            exchangePayText.setText(ssb);
            presenter.setRefundReason(ssb.toString());
        }
    }

    /**
     * Only the right button does anything: it calls applyRefund with an empty string. The left
     * and middle buttons run no code.
     */
    @Override
    public void showRefundConfirmDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setContent("确认退款？");
        builder.setListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                presenter.applyRefund("");
            }
        });
        builder.build().show();
    }
}
