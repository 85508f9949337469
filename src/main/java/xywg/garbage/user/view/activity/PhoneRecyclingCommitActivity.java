/*
 * Collects the details of a phone recycling order and submits it, in home pickup or in-store mode
 * chosen by a two-tab bar. onCreate registers for EventBus, binds views from the intent, attaches
 * listeners, creates the two request objects, then loads the default address, the bookable time
 * periods and the store list. Address and store choices made on other screens come back as
 * EventBus events and update the fields that commit checks. commit validates the current mode,
 * starts a picture upload when pictures exist, and submit sends the order; success opens the
 * success screen.
 */
package xywg.garbage.user.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.example.xtablayout.xtablayout.XTabLayout;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.common.BaseActivity;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.BaseListBean;
import xywg.garbage.user.net.bean.PhoneRecycleStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.net.bean.UploadImageBean;
import xywg.garbage.user.request.ApiRequestManager;
import xywg.garbage.user.request.SubmitOrderRequest;
import xywg.garbage.user.util.view.UploadImageView;
import xywg.garbage.user.util.DialogFactory;
import xywg.garbage.user.util.FileUploadUtils;
import xywg.garbage.user.util.ToastUtil;
import xywg.garbage.user.util.UriUtil;

public class PhoneRecyclingCommitActivity extends BaseActivity implements View.OnClickListener{

    private TextView deliveryTimeText,addressText,areaText,phoneAndNameText,propertiesText,storeName1,storeName2,storeAddress2,imageCountText,deliveryTimeTitle,tempView;
    private AppCompatEditText remarkEdit;
    private ApiRequestManager phoneService;
    private SubmitOrderRequest addressService;
    private UploadImageView uploadImageView;
    private View addressLayout,shopLayout1,shopLayout2;
    private XTabLayout tabLayout;
    /**
     * serviceType is 1 for the first tab and 2 for the second; shopId1 holds the store picked for
     * mode 1 and shopId the store for mode 2, with -1 meaning none chosen, which commit rejects.
     */
    private int brandId=-1,serviceType=1,addressId=-1,shopId1=-1,shopId=-1;
    /**
     * Address fields are filled by fillAddress and reset to empty strings when no address applies;
     * deliveryTime stays empty until a slot is picked in showTimePicker.
     */
    private String userName="",userTel="",properties="",propertiesId="",province="",provinceName="",fullAddress="",deliveryTime="";
    String remark="";
    /**
     * Time periods from the server; every date the picker offers uses this same list of periods.
     */
    private List<TimeBean> timeList = new ArrayList<>();

    /**
     * propertiesId is sent with the order in submit, while properties is only shown in the
     * condition label.
     */
    public static void start(Context context, int brandId,String phoneName,String properties,String propertiesId) {
        Intent starter = new Intent(context, PhoneRecyclingCommitActivity.class);
        starter.putExtra("brandId",brandId);
        starter.putExtra("phoneName",phoneName);
        starter.putExtra("properties",properties);
        starter.putExtra("propertiesId",propertiesId);
        context.startActivity(starter);
    }

    private HttpOnNextListener<AddressBean> addressListener = new HttpOnNextListener<AddressBean>() {

        @Override
        public void onNext(AddressBean result) {
            fillAddress(result);
        }
    };

    /**
     * A null bean or one with no village name clears the address and shows the add-address prompt;
     * otherwise the bean's fields are copied into the fields and shown.
     */
    private void fillAddress(AddressBean addressBean) {
        if (addressBean != null && addressBean.getVillageName() != null) {
            addressId = addressBean.getId();
            province=addressBean.getProvince();
            provinceName=addressBean.getProvinceName();
            fullAddress=addressBean.getVillageName() != null ?
                    addressBean.getVillageName() + addressBean.getAddress() :
                    addressBean.getAddress();
            userName=addressBean.getUserName();
            userTel=addressBean.getUserTel();
            areaText.setText(provinceName);
            addressText.setText(fullAddress);
            // The phone number is masked to its first 3 and last 4 characters, e.g. 13812345678
            // becomes 138****5678.
            phoneAndNameText.setText(String.format("%s %s", userName,
                    userTel.substring(0, 3) + "****" + userTel.substring(userTel.length() - 4)));
        }else {
            // Resetting province to empty is what makes commit refuse a home-pickup order until
            // another address arrives.
            addressId=-1;
            province="";
            provinceName="";
            fullAddress="";
            areaText.setText("");
            addressText.setText("添加上门地址");
            phoneAndNameText.setText("");
        }
    }

    /**
     * The camera image is taken from the file held by uploadImageView, so the intent data is not
     * read; the counter then shows the image count out of 3.
     */
    private void handleCameraResult(Intent data) {
        Uri pictureUri = Uri.fromFile(uploadImageView.getCameraImgFile());
        UploadImageBean imageBean = new UploadImageBean();
        imageBean.setUri(pictureUri);
        imageBean.setPath(uploadImageView.getCameraImgFile().getAbsolutePath());
        uploadImageView.addImage(imageBean);
        imageCountText.setText("上传图片(" + uploadImageView.getImageList().size() + "/" + 3 + ")");
    }

    private void handleGalleryResult(Intent data) {
        // Each picked Uri is turned into a file path, and those paths are what commit later builds
        // the upload parts from.
        List<Uri> results = com.zhihu.matisse.Matisse.obtainResult(data);
        for (Uri picturePath : results) {
            UploadImageBean imageBean = new UploadImageBean();
            imageBean.setUri(picturePath);
            imageBean.setPath(UriUtil.getPathFromUri(picturePath));
            uploadImageView.addImage(imageBean);
        }
        imageCountText.setText("上传图片(" + uploadImageView.getImageList().size() + "/" + 3 + ")");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 17 is handled as a camera shot and 33 as a gallery pick; other codes and
        // non-OK results are ignored.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            handleCameraResult(data);
        }
        if (requestCode == 33 && resultCode == RESULT_OK) {
            handleGalleryResult(data);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReSelect:
                showBackDialog();
                break;
            case R.id.layoutAddress1:
                // No result is awaited here; this screen picks up address changes through the
                // AddressBean subscriber below.
                Intent intent = new Intent(this, ReceiveAddressListActivity.class);
                intent.putExtra("key_item_id", addressId);
                startActivity(intent);
                break;
            case R.id.layoutAddressShop1:
                // The current selection is passed so the list can mark it; the tapped store comes
                // back as a PhoneRecycleStoreBean event, and onMessageEvent stores it in shopId1
                // or shopId by the current mode.
                PhoneRecycleStoreListActivity.start(this,shopId1);
                break;
            case R.id.layoutAddressShop2:
                // shopId stays -1 until the store list request returns at least one store, so
                // in-store mode offers no choice before that.
                if (shopId<0){
                    ToastUtil.showShortToast("暂无可选门店");
                    return;
                }
                PhoneRecycleStoreListActivity.start(this,shopId);
                break;
            case R.id.deliveryTimeText:
                showTimePicker();
                break;
            case R.id.btnCommit:
                commit();
                break;
        }
    }

    private void commit() {
        // Mode 1 needs an address (checked through province), a time and a chosen store; mode 2
        // needs a store and a time. The first missing item shows a toast and stops the commit.
        if (serviceType==1){
            if (province.isEmpty()){
                ToastUtil.showShortToast("请完善上门地址");
                return;
            }
            if (deliveryTime.isEmpty()){
                ToastUtil.showShortToast("请选择上门时间");
                return;
            }
            if (shopId1<0){
                ToastUtil.showShortToast("请选择指定商家上门回收");
                return;
            }
        }else {
            if (shopId<0){
                ToastUtil.showShortToast("暂无可选门店");
                return;
            }
            if (deliveryTime.isEmpty()){
                ToastUtil.showShortToast("请选择到店时间");
                return;
            }
        }
        // Without pictures the order is sent straight away; with pictures only the upload is
        // started here.
        if (uploadImageView.getImageList().size() == 0) {
            submit();
        } else {
            // Build the upload parts off the main thread, then upload them from the main thread
            io.reactivex.Observable.<List<MultipartBody.Part>>create(
                    emitter -> {
                        if (emitter != null) {
                            List<String> files = new ArrayList<>();
                            for (UploadImageBean bean : uploadImageView.getImageList()) {
                                files.add(bean.getPath());
                            }
                            // Parts are built from the stored file paths under the form field name
                            // "file", emitted once, then the stream completes.
                            emitter.onNext(FileUploadUtils.buildParts("file", files));
                            emitter.onComplete();
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(parts -> {
                        if (parts != null) {
                            // The upload result goes to a PhoneRecyclingCommitListener given this
                            // activity; this branch of commit does not call submit itself.
                            phoneService.uploadImages(new PhoneRecyclingCommitListener(PhoneRecyclingCommitActivity.this),parts);
                        }
                    });
        }
    }

    /**
     * Reads the remark box and picks what to send by mode: mode 1 sends shopId1 plus the address
     * fields, mode 2 sends shopId with the address fields left empty. The time string is sent in
     * both modes.
     */
    final void submit() {
        String desc = remarkEdit.getText().toString().trim();
        String province2="";
        String provinceName2="";
        int serviceType2=serviceType;
        int shopId2;
        String fullAddress2="";
        String userName2="";
        String userTel2="";
        String deliveryTime2=deliveryTime;
        if (serviceType==1){
            shopId2=shopId1;
            province2=province;
            provinceName2=provinceName;
            fullAddress2=fullAddress;
            userName2=userName;
            userTel2=userTel;
        }else {
            shopId2=shopId;
        }
        phoneService.commitPhoneRecycle(commitListener,shopId2,brandId,province2,provinceName2,fullAddress2,userName2,userTel2,serviceType2,deliveryTime2,desc,remark,propertiesId);
    }

    /**
     * On any successful response the success screen is opened before this one finishes, and the
     * "PhoneRecycleSuccess" string is posted to EventBus subscribers.
     */
    private HttpOnNextListener commitListener = new HttpOnNextListener() {
        @Override
        public void onNext(Object result) {
            PhoneRecyclingCommitSuccessActivity.start(PhoneRecyclingCommitActivity.this);
            EventBus.getDefault().post("PhoneRecycleSuccess");
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_recycle_commit);
        // Registration is checked first so register is not called twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order matters: initViews finds the views and tabs that bindListeners uses, and
        // bindListeners creates addressService and phoneService, which loadData calls.
        initViews();
        bindListeners();
        loadData();
    }

    private void loadData() {
        addressService.getDefaultAddress(addressListener);
        // The periods replace timeList; the picker only reads this list when it is opened, so
        // opening it before the response arrives offers no dates.
        phoneService.getRequestTime(new HttpOnNextListener<BaseListBean<TimeBean>>() {
            @Override
            public void onNext(BaseListBean<TimeBean> result) {
                timeList.clear();
                timeList.addAll(result.getList());
            }
        },"SPPS");
        phoneService.getPhoneStoreList(new HttpOnNextListener<BaseListBean<PhoneRecycleStoreBean>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onNext(BaseListBean<PhoneRecycleStoreBean> result) {
                // The first store in the list becomes the default for in-store mode; an empty or
                // missing list leaves shopId unchanged and shows the no-store text with tempView
                // visible.
                if (null != result && null != result.getList()&&!result.getList().isEmpty()) {
                    PhoneRecycleStoreBean store = result.getList().get(0);
                    shopId=store.getId();
                    storeAddress2.setText(store.getAddress());
                    storeName2.setText(store.getName());
                    tempView.setVisibility(View.GONE);
                }else {
                    storeAddress2.setText("暂无可选门店");
                    storeName2.setText("");
                    tempView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void bindListeners() {
        findViewById(R.id.btnReSelect).setOnClickListener(this);
        // Each selection recomputes serviceType from the tab position, e.g. position 1 gives mode
        // 2, and swaps the address and first store rows for the second store row along with the
        // time title.
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                tab.getTextView().getPaint().setFakeBoldText(true);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                tab.getTextView().getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                serviceType=tab.getPosition()+1;
                tab.getTextView().getPaint().setFakeBoldText(true);
                if (serviceType==1){
                    shopLayout1.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.VISIBLE);
                    shopLayout2.setVisibility(View.GONE);
                    deliveryTimeTitle.setText("上门时间");
                }else {
                    shopLayout1.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                    shopLayout2.setVisibility(View.VISIBLE);
                    deliveryTimeTitle.setText("到店时间");
                }
            }
        });
        // The first tab was added as selected in initViews before this listener was attached, so
        // this click is made only once the listener is in place.
        tabLayout.getTabAt(0).getTabView().performClick();
        addressLayout.setOnClickListener(this);
        shopLayout2.setOnClickListener(this);
        shopLayout1.setOnClickListener(this);
        findViewById(R.id.deliveryTimeText).setOnClickListener(this);
        findViewById(R.id.btnCommit).setOnClickListener(this);
        // Deleting a picture refreshes the counter, matching the updates after camera and gallery
        // results.
        uploadImageView.setOnClickDeleteImageListener(() ->
                imageCountText.setText("上传图片(" + uploadImageView.getImageList().size() + "/" + 3 + ")"));
        addressService = new SubmitOrderRequest(this);
        phoneService = new ApiRequestManager(this);
    }

    private void initViews() {
        // brandId falls back to -1 when the extra is missing.
        brandId=getIntent().getIntExtra("brandId",-1);
        properties=getIntent().getStringExtra("properties");
        propertiesId=getIntent().getStringExtra("propertiesId");
        propertiesText=findViewById(R.id.tvProperties);
        TextView phoneNameText=findViewById(R.id.tvPhoneName);
        String phoneName=getIntent().getStringExtra("phoneName");
        phoneNameText.setText(phoneName);
        propertiesText.setText("机况："+properties);
        addressLayout=findViewById(R.id.layoutAddress1);
        shopLayout2=findViewById(R.id.layoutAddressShop2);
        shopLayout1=findViewById(R.id.layoutAddressShop1);
        storeName1=findViewById(R.id.tvStoreName1);
        storeName2=findViewById(R.id.tvStoreName2);
        storeAddress2=findViewById(R.id.tvAddressStore2);
        tempView=findViewById(R.id.tvTempView);
        tabLayout = findViewById(R.id.tabLayout);
        //选项卡名称
        XTabLayout.Tab tab = tabLayout.newTab();
        tab.setText("上门回收");
        // Tab order defines serviceType: the first tab added is position 0, mode 1, and the second
        // is mode 2.
        tabLayout.addTab(tab,true);
        XTabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("门店回收");
        tabLayout.addTab(tab2,false);
        areaText = findViewById(R.id.area_text);
        addressText = findViewById(R.id.address_text);
        phoneAndNameText = findViewById(R.id.phone_and_name_edit);
        deliveryTimeTitle=findViewById(R.id.tvDeliveryTimeTitle);
        deliveryTimeText = findViewById(R.id.deliveryTimeText);
        remarkEdit = findViewById(R.id.etRemark);
        uploadImageView = findViewById(R.id.upload_image_view);
        imageCountText = findViewById(R.id.image_count);
    }

    /**
     * Confirming posts the same "PhoneRecycleSuccess" event as a finished order, opens the model
     * selection screen and closes this one; the other two buttons do nothing here.
     */
    private void showBackDialog(){
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setTitle("提示");
        builder.setContent("是否确定返回选择机型页面");
        builder.setLeftText("取消");
        builder.setRightText("确认");
        builder.setListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onMiddleClick() {

            }

            @Override
            public void onRightClick() {
                EventBus.getDefault().post("PhoneRecycleSuccess");
                PhoneRecyclingSelectModelsActivity.start(PhoneRecyclingCommitActivity.this);
                finish();
            }
        });
        CommonDialog commonDialog = builder.build();
        commonDialog.show();
    }

    /**
     * Builds two parallel lists for a cascading picker: dates starting tomorrow over seven days,
     * each paired with its own copy of every period in timeList.
     */
    private void showTimePicker() {
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // The first day is added before the loop and one more on every later pass, so when today
        // is day D the dates run from D+1 to D+7, with month ends handled by the calendar.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 7; i++) {
            if (i != 0) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            List<String> options2Items_01 = new ArrayList<>();
            for (TimeBean bean : timeList) {
                options2Items_01.add(bean.getTimePlanPeriod());
            }
            // When timeList is empty no date is added, keeping both lists the same length and
            // leaving the picker with nothing to show.
            if (options2Items_01.size() != 0) {
                options1Items.add(sdf.format(calendar.getTime()));
            }
            if (options2Items_01.size() != 0) {
                options2Items.add(options2Items_01);
            }
        }

        // options1 indexes the date and options2 the period within it; the shown text is copied
        // into deliveryTime, so the two spaces between date and period are part of the sent value.
        DialogFactory.createCascadeDialog(this, (options1, options2, options3, view) -> {
            String date1 = options1Items.get(options1);
            String date3 = options2Items.get(options1).get(options2);
            deliveryTimeText.setText(date1 + "  " + date3);
            deliveryTime=deliveryTimeText.getText().toString();
        }, "选择时间段", "", "", options1Items, options2Items).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity receives no more
        // address or store events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressBean event) {
        // A pick from the address list always applies, an edit applies only to the address
        // currently shown, a delete clears the address whatever id it carries, and other sources
        // are ignored.
        if ("list".equals(event.getSource())||(event.getId()==addressId&&"edit".equals(event.getSource()))) {
            fillAddress(event);
        }else if ("delete".equals(event.getSource())) {
            fillAddress(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhoneRecycleStoreBean event) {
        // The store goes to the mode that is current when the event arrives, e.g. a pick while
        // mode 2 is active sets shopId, fills the second store row and hides tempView.
        if (serviceType==1){
            shopId1=event.getId();
            storeName1.setText(event.getName());
        }else {
            shopId=event.getId();
            storeName2.setText(event.getName());
            storeAddress2.setText(event.getAddress());
            tempView.setVisibility(View.GONE);
        }
    }
}
