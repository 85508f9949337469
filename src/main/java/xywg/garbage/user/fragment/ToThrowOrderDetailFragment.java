/*
 * Shows the detail of a throw-on-behalf service order and offers the actions its current status
 * allows. ThrowOrderDetailPresenter loads the order and calls showThrowOrderDetail. That method
 * stores the order in the order field, fills the labels and sets which of the five action buttons
 * are visible. Clicks on those buttons and on the copy button go to the presenter, which calls
 * back to load status, open reason dialogs or navigate. showThrowOrderStatus turns a status answer
 * into a cancel dialog or a result screen. Every method that reads order needs
 * showThrowOrderDetail to have run first, otherwise order is null.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.ReasonInputDialog;
import xywg.garbage.user.contract.ToThrowOrderView;
import xywg.garbage.user.presenter2.ThrowOrderDetailPresenter;
import xywg.garbage.user.net.bean.OrderStatusBean;
import xywg.garbage.user.net.bean.ToThrowOrderDetailBean;
import xywg.garbage.user.net.bean.ToThrowOrderStatusBean;
import xywg.garbage.user.view.activity.PunchClockActivity;
import xywg.garbage.user.view.activity.ToThrowServiceActivity;
import xywg.garbage.user.view.activity.ToThrowSuccessActivity;

/**
 * 代扔订单详情
 */
public class ToThrowOrderDetailFragment extends BaseFragment implements ToThrowOrderView {
    private View rootView;

    private FrameLayout backImage;//返回上一页
    private TextView orderStatus;//订单状态
    private TextView orderStatusContent;//订单状态描述
    private TextView areaText;//地址省市区
    private TextView addressText;//地址详情
    private TextView phoneAndNameText;//电话号码和姓名
    private ImageView goodsImage;//商品图片
    private TextView goodsName;//商品名称
    private TextView propertyName;//商品属性
    private TextView exchangePay;//兑换价格
    private TextView goodsCount;//商品数量
    private TextView applyAddress;
    private TextView exchangePayTwo;//兑换二
    private TextView orderCode;//订单编号
    private TextView copyButton;//复制按钮
    private TextView placeOrderTime;//下单时间
    private TextView payTime;//支付时间
    private TextView periodOfValidity;//服务有效期
    private TextView receiveGoodsTime;//收货时间
    private TextView remarkText;//备注
    private TextView goodsTotalMoney;//商品总额
    private LinearLayout usedIntegralLayout;//使用的积分布局
    private TextView usedIntegral;//使用积分
    private LinearLayout refundMoneyLayout;//退款金额布局
    private TextView refundMoney;//退款金额
    private LinearLayout refundIntegralLayout;//退款积分布局
    private TextView refundIntegral;//退款积分
    private TextView button1;
    private TextView button2;
    private TextView button3;
    private TextView button4;
    private TextView button5;
    private TextView receiveGoodsTimeLabel;

    private ThrowOrderDetailPresenter presenter;
    /**
     * Set only by showThrowOrderDetail; the dialogs, openPunchClock and the status loaders read
     * its id or code.
     */
    private ToThrowOrderDetailBean order;

    /**
     * 含小数点且以0结尾时去掉最后两位，如 "12.0" -> "12"
     */
    public static String trimZeroSuffix(String s) {
        // Expects a non-null string and removes exactly two characters, so "8.0" becomes "8"; a
        // string without a dot, such as "8", comes back unchanged.
        if (s.contains(".") && s.endsWith("0")) {
            s = s.substring(0, s.length() - 2);
        }
        return s;
    }

    public static ToThrowOrderDetailFragment newInstance() {
        return new ToThrowOrderDetailFragment();
    }

    @Override
    public void showRefundReasonDialog() {

        // The confirmed reason is sent with the current order's code to presenter.applyReturn;
        // cancelling does nothing.
        ReasonInputDialog dialog = new ReasonInputDialog(getActivity(), "请填写退款原因", "退款原因");
        dialog.setListener(new ReasonInputDialog.ReasonInputListener() {
            @Override
            public void onConfirm(String content) {
                presenter.applyReturn(order.getCode(), content);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();

    }

    @Override
    public void openPunchClock() {
        Intent intent = new Intent(activity, PunchClockActivity.class);
        // The punch-clock screen receives the order's id under orderId.
        intent.putExtra("orderId", order.getId());
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        // rootView comes from createView, which must have run before this.
        bindViews(rootView);
    }

    @Override
    protected void initData() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // All five action buttons and the copy button share the presenter as their listener; the
        // fragment only decides which buttons are visible.
        button1.setOnClickListener(presenter);
        button2.setOnClickListener(presenter);
        button3.setOnClickListener(presenter);
        button4.setOnClickListener(presenter);
        button5.setOnClickListener(presenter);
        copyButton.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_my_to_throw_order_detail, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(ThrowOrderDetailPresenter presenter) {
        if (presenter != null) this.presenter = presenter;
    }

    @Override
    public void loadRefundOrderStatus(OrderStatusBean refundStatus) {
        // The refundStatus argument is not read; this only asks the presenter to reload the status
        // for the current order id.
        presenter.loadOrderStatus(order.getId());
    }

    @Override
    public void showThrowOrderDetail(ToThrowOrderDetailBean orderDetailBean) {
        this.order = orderDetailBean;
        int status = orderDetailBean.getStatus();
        //0：待接单 1：服务中 2：已完成 3：已取消 4：已退款
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        button3.setVisibility(View.GONE);
        button4.setVisibility(View.GONE);
        button5.setVisibility(View.GONE);
        refundIntegralLayout.setVisibility(View.GONE);
        refundMoneyLayout.setVisibility(View.GONE);

        // Each status shows its own buttons: 0 shows button3; 1 shows button1 and button2; 2 shows
        // button4; 3 shows button4 and button5; 4 also shows button4 and button5 plus the refund
        // money and points rows. Any other value leaves the status title and description as they
        // were, with all buttons hidden.
        switch (status) {
            case 0:
                orderStatus.setText("待接单");
                orderStatusContent.setText("您已成功购买代扔服务，请等待平台接单！");

                button3.setVisibility(View.VISIBLE);
                break;
            case 1:
                orderStatus.setText("服务中");
                orderStatusContent.setText("代扔人员上门服务中...");

                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                break;
            case 2:
                orderStatus.setText("已完成");
                orderStatusContent.setText("服务已完成，感谢您的使用！");

                button4.setVisibility(View.VISIBLE);
                break;
            case 3:
                orderStatus.setText("已取消");
                orderStatusContent.setText("取消原因：" + orderDetailBean.getBackComments());

                button4.setVisibility(View.VISIBLE);
                button5.setVisibility(View.VISIBLE);
                break;
            case 4:
                orderStatus.setText("已退款");
                orderStatusContent.setText("退款原因：" + orderDetailBean.getBackComments());
                // Refund values get units appended; for example, back money 10 and back score 50
                // show "10元" and "50积分".
                refundMoney.setText(orderDetailBean.getBackMoney() + "元");
                refundIntegral.setText(String.valueOf(orderDetailBean.getBackScore()) + "积分");
                refundMoneyLayout.setVisibility(View.VISIBLE);
                refundIntegralLayout.setVisibility(View.VISIBLE);

                button4.setVisibility(View.VISIBLE);
                button5.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        if (orderDetailBean.getAddress() != null) {
            // The address is ';'-separated: "A;B;C" shows A as the area and BC as the detail line.
            // With any other number of parts the area still shows the first part, but the detail
            // line shows the whole raw string.
            areaText.setText(orderDetailBean.getAddress().split(";")[0]);
            if (orderDetailBean.getAddress().split(";").length != 3) {
                addressText.setText(orderDetailBean.getAddress());
            } else {
                addressText.setText(orderDetailBean.getAddress().split(";")[1] + orderDetailBean.getAddress().split(";")[2]);
            }
        }

        // The phone number is masked to its first three and last four characters, so "12345678901"
        // shows as "123****8901". It must be non-null and at least four characters long, or
        // substring throws.
        phoneAndNameText.setText(orderDetailBean.getConcatUser() + " " + orderDetailBean.getConcatTel().substring(0, 3) + "****" + orderDetailBean.getConcatTel().substring(orderDetailBean.getConcatTel().length() - 4));
        goodsName.setText("代扔服务");
        propertyName.setText(orderDetailBean.getServiceName());
        // This price has no unit, unlike the payable and total amounts below, which append 元.
        exchangePay.setText(trimZeroSuffix(String.valueOf(orderDetailBean.getPrice())));

        exchangePayTwo.setText(trimZeroSuffix(String.valueOf(orderDetailBean.getPayPrice())) + "元");
        orderCode.setText(orderDetailBean.getCode());
        placeOrderTime.setText(orderDetailBean.getCreateTime());
        payTime.setText(orderDetailBean.getPayTime());
        // With no start time the period is blank; otherwise it reads "start 至 end".
        String valueDuration = (orderDetailBean.getOrderTimeBegin() == null ? "" : orderDetailBean.getOrderTimeBegin() + " 至 " + orderDetailBean.getOrderTimeEnd());
        periodOfValidity.setText(valueDuration);

        receiveGoodsTime.setText(orderDetailBean.getAppointDuration());
        remarkText.setText(orderDetailBean.getComments());
        goodsTotalMoney.setText(trimZeroSuffix(String.valueOf(orderDetailBean.getPrice())) + "元");
        // Combines the money value of the points with the points used; for example, scorePrice 5.0
        // and score 500 give "5元(500积分）".
        usedIntegral.setText(trimZeroSuffix(String.valueOf(orderDetailBean.getScorePrice())) + "元" + "(" + trimZeroSuffix(String.valueOf(orderDetailBean.getScore())) + "积分）");
    }

    @Override
    public void showThrowOrderStatus(ToThrowOrderStatusBean bean) {
        // The status answer chooses the next step. 0 asks for a cancel reason and sends it with
        // the order code to presenter.cancelOrder. 1 to 3 open ToThrowSuccessActivity with
        // key_type equal to the status. Any other value does nothing.
        switch (bean.getStatus()) {
            case 0:
                //取消服务
                ReasonInputDialog dialog = new ReasonInputDialog(getActivity(), "请填写取消原因", "取消原因");
                dialog.setListener(new ReasonInputDialog.ReasonInputListener() {
                    @Override
                    public void onConfirm(String content) {
                        presenter.cancelOrder(order.getCode(), content);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                break;
            case 1:
                Intent intent1 = new Intent(activity, ToThrowSuccessActivity.class);
                intent1.putExtra("key_type", 1);
                startActivity(intent1);
                break;
            case 2:
                //退款
                Intent intent2 = new Intent(activity, ToThrowSuccessActivity.class);
                intent2.putExtra("key_type", 2);
                String info2 = "";
                // Points are mentioned only when non-zero: money 10 with 50 points gives
                // "10元+50积分", and money 10 with 0 points gives "10元".
                if (bean.getBackScore() != 0) {
                    info2 = bean.getBackMoney() + "元+" + bean.getBackScore() + "积分";
                } else {
                    info2 = bean.getBackMoney() + "元";
                }

                intent2.putExtra("key_info", info2);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(activity, ToThrowSuccessActivity.class);
                intent3.putExtra("key_type", 3);
                // Type 3 also passes the handling comments, order code and order id to the result
                // screen.
                intent3.putExtra("key_info", bean.getHandleComments());
                intent3.putExtra("key_order_code", order.getCode());
                intent3.putExtra("key_coupon_order_id", order.getId());
                startActivity(intent3);

                break;
            default:
                break;
        }

    }

    @Override
    public void reloadOrderStatus() {
        // Sends the same request as loadOrderStatus and loadRefundOrderStatus, the status for the
        // current order id.
        presenter.loadOrderStatus(order.getId());
    }

    @Override
    public void loadOrderStatus() {
        presenter.loadOrderStatus(order.getId());
    }

    @Override
    public void reloadOrderDetail() {
        // Restarts the presenter with the same call loadData uses to load the detail.
        presenter.start();
    }

    @Override
    public void openToThrowService() {
        Intent intent = new Intent(activity, ToThrowServiceActivity.class);
        // Opens the service screen with isRe set to true.
        intent.putExtra("isRe", true);
        startActivity(intent);
    }

    /**
     * Looks up every widget in the inflated layout; initViews calls this once with rootView.
     */
    private void bindViews(View view) {
        backImage = view.findViewById(R.id.back_image);
        orderStatus = view.findViewById(R.id.order_status);
        orderStatusContent = view.findViewById(R.id.order_status_content);
        areaText = view.findViewById(R.id.area_text);
        addressText = view.findViewById(R.id.address_text);
        phoneAndNameText = view.findViewById(R.id.phone_and_name_edit);
        goodsImage = view.findViewById(R.id.goods_image);
        goodsName = view.findViewById(R.id.goods_name);
        propertyName = view.findViewById(R.id.property_name);
        exchangePay = view.findViewById(R.id.exchange_pay);
        goodsCount = view.findViewById(R.id.goods_count);
        applyAddress = view.findViewById(R.id.apply_address);
        exchangePayTwo = view.findViewById(R.id.exchange_pay_two);
        orderCode = view.findViewById(R.id.order_code);
        copyButton = view.findViewById(R.id.copy_btn);
        placeOrderTime = view.findViewById(R.id.place_order_time);
        payTime = view.findViewById(R.id.pay_time);
        periodOfValidity = view.findViewById(R.id.period_of_validity);
        receiveGoodsTimeLabel = view.findViewById(R.id.receive_goods_time_txt);
        receiveGoodsTime = view.findViewById(R.id.receive_goods_time);
        remarkText = view.findViewById(R.id.remark_txt);
        goodsTotalMoney = view.findViewById(R.id.goods_total_money);
        usedIntegralLayout = view.findViewById(R.id.used_integral_layout);
        usedIntegral = view.findViewById(R.id.used_integral);
        refundMoneyLayout = view.findViewById(R.id.refund_money_layout);
        refundMoney = view.findViewById(R.id.refund_money);
        refundIntegralLayout = view.findViewById(R.id.refund_integral_layout);
        refundIntegral = view.findViewById(R.id.refund_integral);
        button3 = view.findViewById(R.id.button_3);
        button1 = view.findViewById(R.id.button_1);
        button2 = view.findViewById(R.id.button_2);
        button4 = view.findViewById(R.id.button_4);
        button5 = view.findViewById(R.id.button_5);
    }

}
