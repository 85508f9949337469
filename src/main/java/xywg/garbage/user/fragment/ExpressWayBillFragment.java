/*
 * Shows the shipping details of an order: carrier name, tracking number, delivery address and an
 * optional waybill screenshot. When no tracking number exists it shows a placeholder layout
 * instead. Copy and call taps go to the presenter, which answers through showExpressInfo and
 * callPhone. createView fills rootView before initViews can look views up, and setPresenter has to
 * come before initData for the listeners to reach the presenter.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ExpressInfoView2;
import xywg.garbage.user.net.bean.ExpressInfoBean;
import xywg.garbage.user.presenter2.ExpressInfoPresenter;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.util.ImageLoader;
import xywg.garbage.user.util.NavigationUtil;

public class ExpressWayBillFragment extends BaseFragment implements ExpressInfoView2 {

    private ExpressInfoPresenter presenter;
    private View rootView;

    private TextView expressNameText;
    private TextView expressCodeText;
    private TextView copyButton;
    private TextView addressText;
    private ImageView expressImage;

    private LinearLayout haveExpressLayout;
    private LinearLayout noExpressLayout;
    private LinearLayout callPhoneLayout;

    public static ExpressWayBillFragment newInstance(){
        return new ExpressWayBillFragment();
    }

    @Override
    protected void initViews() {
        expressNameText = rootView.findViewById(R.id.express_name);
        expressCodeText = rootView.findViewById(R.id.express_code);
        copyButton = rootView.findViewById(R.id.copy_btn);
        addressText = rootView.findViewById(R.id.express_address);
        expressImage = rootView.findViewById(R.id.express_image);

        haveExpressLayout = rootView.findViewById(R.id.have_express_info_layout);
        noExpressLayout = rootView.findViewById(R.id.no_express_info_layout);
        callPhoneLayout = rootView.findViewById(R.id.call_phone_layout);
    }

    @Override
    protected void initData() {
        // One presenter serves both views, so its onClick tells them apart by the clicked View.
        copyButton.setOnClickListener(presenter);
        callPhoneLayout.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null){
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_way_bill_number,container,false);
        return rootView;
    }

    @Override
    public void callPhone(String phone) {
        NavigationUtil.callPhone(activity,phone);
    }

    @Override
    public void setPresenter(ExpressInfoPresenter presenter) {
        if (presenter != null){
            this.presenter = presenter;
        }
    }

    @Override
    public void showExpressInfo(ExpressInfoBean expressInfoBean, String address) {
        String expressNo = expressInfoBean.getExpressNo();
        // A null or empty tracking number counts as no shipment. Only the layouts are switched,
        // and none of the text, image or click fields are updated.
        if (expressNo == null || "".equals(expressNo)){
            haveExpressLayout.setVisibility(View.GONE);
            noExpressLayout.setVisibility(View.VISIBLE);
        } else {
            haveExpressLayout.setVisibility(View.VISIBLE);
            noExpressLayout.setVisibility(View.GONE);
            expressNameText.setText(expressInfoBean.getExpressCompanyName());
            expressCodeText.setText(expressInfoBean.getExpressNo());
            String expressUrl = expressInfoBean.getExpressUrl();
            //运单截图
            if (expressUrl == null || "".equals(expressUrl)){
                expressImage.setVisibility(View.GONE);
            } else {
                expressImage.setVisibility(View.VISIBLE);
                GlideImageLoader.loadWithPlaceholderNoCache(getContext(), expressUrl, expressImage,R.drawable.load_error_default_image,R.drawable.load_error_default_image);
            }
            addressText.setText("收货地址：" + address);
            // A tap loads the screenshot through ImageLoader from a download address made by
            // appending the stored path as the remotePath query value, while the thumbnail above
            // loads expressUrl directly. The getter is read again at click time.
            expressImage.setOnClickListener((v) -> new ImageLoader(activity).loadImage("https://www.app.example/garbage/fileUpload/filedownload?remotePath=" + expressInfoBean.getExpressUrl(),expressImage));
        }
    }


}
