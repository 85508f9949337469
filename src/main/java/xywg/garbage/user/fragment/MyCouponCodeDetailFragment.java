/*
 * Shows one purchased coupon order: its goods row, a QR code and bar code drawn from the order
 * code, the redemption codes, and the store name with a status label. The presenter set through
 * setPresenter is started by loadData and answers with showCouponOrderDetail, which does all the
 * drawing. That method copies the order bean into a single ConfirmCouponOrderBean held in
 * couponList, the backing list of a freshly built quick adapter. couponList is created in
 * initData, so initData must run before any detail is shown.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.CouponOrderDetailView2;
import xywg.garbage.user.presenter2.CouponOrderDetailPresenter2;
import xywg.garbage.user.net.bean.ConfirmCouponOrderBean;
import xywg.garbage.user.net.bean.MyCouponOrderDetailBean;
import xywg.garbage.user.adapter.CouponCodeAdapter;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.PriceFormatter2;
import xywg.garbage.user.view.activity.MyCouponOrderDetailActivity;

public class MyCouponCodeDetailFragment extends BaseFragment implements CouponOrderDetailView2 {

    private View rootView;
    private CouponOrderDetailPresenter2 presenter;
    private BaseQuickAdapter<ConfirmCouponOrderBean, BaseViewHolder> couponAdapter;
    private FrameLayout backLayout;
    private TextView storeNameText;
    private RecyclerView couponRecyclerView;
    private RecyclerView codeRecyclerView;
    private ImageView qrCodeImage;
    private ImageView barCodeImage;
    private TextView storeStatusText;
    /**
     * Created in initData and given to each coupon adapter as its data; showCouponOrderDetail
     * clears and refills it, so it holds at most one row.
     */
    private List<ConfirmCouponOrderBean> couponList;

    public static MyCouponCodeDetailFragment newInstance() {
        return new MyCouponCodeDetailFragment();
    }

    @Override
    protected void initViews() {
        backLayout = rootView.findViewById(R.id.back_layout);
        storeNameText = rootView.findViewById(R.id.store_name);
        storeStatusText = rootView.findViewById(R.id.store_status);
        couponRecyclerView = rootView.findViewById(R.id.coupon_recycler_view);
        codeRecyclerView = rootView.findViewById(R.id.code_recycler_view);
        qrCodeImage = rootView.findViewById(R.id.my_order_qr_code);
        barCodeImage = rootView.findViewById(R.id.my_order_bar_code);
    }

    @Override
    protected void initData() {
        couponList = new ArrayList<>();

        // The back control simply finishes the host activity.
        backLayout.setOnClickListener(view -> activity.finish());
        codeRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_my_coupon_code_detail, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(CouponOrderDetailPresenter2 presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showCouponOrderDetail(final MyCouponOrderDetailBean bean) {
        // Maps the order detail onto the bean the coupon row layout expects. Source is fixed to
        // "1" and the commodity id is filled from the order bean's own id.
        ConfirmCouponOrderBean couponOrderBean = new ConfirmCouponOrderBean();
        couponOrderBean.setEndTime(bean.getEndValidityPeriod());
        couponOrderBean.setExchangePrice(bean.getCommodityExchangeMoney());
        couponOrderBean.setExchangeScore(bean.getCommodityScore());
        couponOrderBean.setFaceValue(bean.getCommodityFaceValue());
        couponOrderBean.setMerchantName(bean.getMerchantName());
        couponOrderBean.setName(bean.getCommodityName());
        couponOrderBean.setPicUrl(bean.getPicUrl());
        couponOrderBean.setTel(bean.getMerchantTel());
        couponOrderBean.setSource("1");
        couponOrderBean.setMerchantId(bean.getMerchantId());
        couponOrderBean.setCommodityId(bean.getId());
        couponOrderBean.setUnitPrice(bean.getCommodityUnitPrice());
        couponOrderBean.setMerchantAddress(bean.getAddress());
        couponOrderBean.setQuantity(bean.getQuantity());

        final List<ConfirmCouponOrderBean> list = new ArrayList<>();
        list.add(couponOrderBean);
        // Clearing before adding keeps the list at exactly one row even when the detail is shown
        // again.
        couponList.clear();
        couponList.addAll(list);

        // Builds a new adapter on every call and passes the order id for the row's click handler.
        initCouponAdapter(bean.getId());

        // 图形码
        Bitmap mBitmap = com.example.zxing.utils.QRCodeUtil.createQRCode(bean.getCode(), activity.getResources().getDimensionPixelOffset(R.dimen.dp_200));
        // The QR code edge length comes from the dp_200 dimension, converted to pixels for this
        // device.
        qrCodeImage.setImageBitmap(mBitmap);

        // 条形码
        Bitmap barCode = com.example.zxing.utils.QRCodeUtil.createBarCode(bean.getCode(), activity.getResources().getDimensionPixelOffset(R.dimen.dp_36),
                activity.getResources().getDimensionPixelOffset(R.dimen.dp_36));
        barCodeImage.setImageBitmap(barCode);

        // Any status except 0 fades both codes to 20% opacity; with status 0 their alpha is left
        // as it was.
        if (bean.getStatus() != 0) {
            qrCodeImage.setAlpha(0.2f);
            barCodeImage.setAlpha(0.2f);
        }
        // 兑换码
        CouponCodeAdapter adapter =
                new CouponCodeAdapter(activity, bean.getProductList(), bean.getStatus());
        // The status is also passed to the code adapter, so the code rows can render according to
        // it.
        codeRecyclerView.setAdapter(adapter);

        // 店铺
        storeNameText.setText(bean.getMerchantName());
        int couponStatus = bean.getStatus();
        String statusStr;
        // Statuses 0, 1 and 3 have their own labels; 2 and every other value fall to the final
        // label.
        if (couponStatus == 0) {
            statusStr = "待消费";
        } else if (couponStatus == 1) {
            statusStr = "已消费";
        } else if (couponStatus == 3) {
            statusStr = "已失效";
        } else {
            statusStr = "已退款";
        }
        storeStatusText.setText(statusStr);
    }

    /**
     * Wraps couponList in a quick adapter, so rows come from whatever that list holds when the
     * adapter binds.
     */
    private void initCouponAdapter(final int itemId) {
        couponAdapter = new BaseQuickAdapter<ConfirmCouponOrderBean, BaseViewHolder>(R.layout.fragment_my_order_coupon_item, couponList) {
            @Override
            protected void convert(BaseViewHolder helper, final ConfirmCouponOrderBean item) {
                if (null != item) {
                    ImageView goodsImage = helper.getView(R.id.goods_image);
                    // picUrl may list several comma-separated URLs; only the first is loaded, and
                    // a null or empty value skips loading.
                    if (item.getPicUrl() != null && !"".equals(item.getPicUrl())) {
                        GlideImageLoader.loadWithPlaceholderNoCache(mContext,
                                item.getPicUrl().split(",")[0],
                                goodsImage, R.drawable.load_error_default_image, R.drawable.load_error_default_image);
                    }

                    // Whole face values lose their decimal part: 10.0 shows as "10" while 10.5
                    // stays "10.5".
                    double faceValue = item.getFaceValue();
                    int faceValueInt = (int) faceValue;
                    String faceValueStr;
                    if (faceValueInt == faceValue) {
                        faceValueStr = String.valueOf(faceValueInt);
                    } else {
                        faceValueStr = String.valueOf(faceValue);
                    }

                    SpannableStringBuilder priceBuilder =
                            PriceFormatter2.buildPriceSpan(faceValueStr, "#EE5252", "#EE5252");

                    helper.setText(R.id.goods_name, item.getName());
                    helper.setText(R.id.coupon_end_time, item.getEndTime() + " 到期");
                    helper.setText(R.id.coupon_face_value, priceBuilder);

                    // Tapping the row opens the order detail with the itemId captured when the
                    // adapter was built, not an id read from the row.
                    helper.getView(R.id.layout).setOnClickListener(v -> {
                        Intent intent = new Intent(activity, MyCouponOrderDetailActivity.class);
                        intent.putExtra("key_item_id", itemId);
                        startActivity(intent);
                    });

                }
            }
        };
        // The empty layout appears whenever couponList has no rows.
        couponAdapter.setEmptyView(R.layout.recycler_view_empty_layout, couponRecyclerView);
        couponRecyclerView.setAdapter(couponAdapter);
    }

}
