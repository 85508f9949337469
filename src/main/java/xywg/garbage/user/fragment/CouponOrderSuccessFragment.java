/*
 * Shows the result of a coupon exchange: the coupon codes as a numbered list, plus a QR code and a
 * bar code built from a single order code. CouponOrderPresenter3 is stored by setPresenter,
 * started by loadData and also acts as the success button's click listener. It works through
 * SubmitCouponOrderView: showSubmitCouponSuccess fills the screen, and openMallOrders or
 * openCouponOrders open an order list and close the host activity.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.SubmitCouponOrderView;
import xywg.garbage.user.presenter2.CouponOrderPresenter3;
import xywg.garbage.user.net.bean.SubmitCouponOrderSuccessBean;
import xywg.garbage.user.view.activity.MyCouponOrderListActivity;
import xywg.garbage.user.view.activity.MyMallOrderListActivity;

public class CouponOrderSuccessFragment extends BaseFragment implements SubmitCouponOrderView {

    private View rootView;
    private ImageView qrCodeImage;
    private ImageView barCodeImage;
    private RecyclerView couponCodeRecycler;
    private BaseQuickAdapter<String, BaseViewHolder> couponCodeAdapter;
    private TextView successButton;
    private CouponOrderPresenter3 presenter;

    public static CouponOrderSuccessFragment newInstance() {
        return new CouponOrderSuccessFragment();
    }

    @Override
    protected void initViews() {
        qrCodeImage = rootView.findViewById(R.id.my_order_qr_code);
        barCodeImage = rootView.findViewById(R.id.my_order_bar_code);
        couponCodeRecycler = rootView.findViewById(R.id.code_recycler_view);
        successButton = rootView.findViewById(R.id.success_button);
    }

    /**
     * The presenter is installed as the button's click listener, so it must already be set here;
     * with a null presenter no listener is registered and the button does nothing.
     */
    @Override
    protected void initData() {
        //button点击事件
        successButton.setOnClickListener(presenter);
        couponCodeRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_place_coupon_order_success, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(CouponOrderPresenter3 presenter) {
        // Null is ignored, which keeps the earlier presenter.
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * 兑换信息成功
     */
    @Override
    public void showSubmitCouponSuccess(SubmitCouponOrderSuccessBean bean) {
        // A null bean leaves the screen as it was.
        if (bean != null) {
            String string = bean.getCouponCodes();
            // Codes arrive as one comma-separated string, so A1,B2 becomes two rows labelled 券码1
            // and 券码2. split drops trailing empty pieces, so A1,B2, still gives two rows, while an
            // empty string gives one empty row. The fixed-size Arrays.asList result is copied into
            // an ArrayList before it reaches the adapter.
            List<String> listCode = new ArrayList<>(Arrays.asList(string.split(",")));
            showCouponCodes(listCode);
            // The QR code and the bar code both encode the order code, not the coupon codes; the
            // QR size is the dp_200 dimension converted to pixels for the current screen.
            Bitmap bitmap = com.example.zxing.utils.QRCodeUtil.createQRCode(bean.getCode(), activity.getResources().getDimensionPixelOffset(R.dimen.dp_200));
            qrCodeImage.setImageBitmap(bitmap);
            // Both size arguments of the bar code use the dp_36 dimension.
            Bitmap bitmap_bar = com.example.zxing.utils.QRCodeUtil.createBarCode(bean.getCode(), activity.getResources().getDimensionPixelOffset(R.dimen.dp_36), activity.getResources().getDimensionPixelOffset(R.dimen.dp_36));
            barCodeImage.setImageBitmap(bitmap_bar);
        }
    }

    /**
     * 兑换成功跳转订单
     */
    @Override
    public void openMallOrders() {
        Intent intent = new Intent(activity, MyMallOrderListActivity.class);
        // The mall list is opened with key_activity_mall_type set to 2, while the coupon list
        // below gets no extra.
        intent.putExtra("key_activity_mall_type", 2);
        startActivity(intent);
        // Finishing the host after starting the list means back navigation does not return to this
        // success screen.
        activity.finish();
    }

    /**
     * 兑换成功跳转优惠券订单列表
     */
    @Override
    public void openCouponOrders() {
        Intent intent = new Intent(activity, MyCouponOrderListActivity.class);
        startActivity(intent);
        activity.finish();
    }

    /**
     * 显示兑换码
     */
    private void showCouponCodes(List<String> listCode) {
        // A new adapter is built on every call and replaces any earlier one; the label number is
        // the row position plus one, so the first code reads 券码1.
        couponCodeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.fragment_coupon_qr_code_item, listCode) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.coupon_code_name, "券码" + (holder.getLayoutPosition() + 1));
                holder.setText(R.id.coupon_code_number, item);
            }
        };
        couponCodeRecycler.setAdapter(couponCodeAdapter);
    }
}
