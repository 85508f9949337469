/*
 * Collects a recycling visit reservation: garbage types picked as toggle tags, weight and remark
 * text, pictures, a delivery address and a date/time slot. The presenter handles clicks on the
 * address and time rows and the submit button. It reads weight and remark through the getters and
 * learns tag choices through toggleGarbageType and slot choices through setDeliveryTime. It calls
 * back into showGarbageTypes, showDeliveryAddress, showDeliveryTimes, the two image adders and
 * openApplyOrReserveSuccess. A DeliveryInfoBean posted on EventBus is passed to the presenter and
 * shown; registration happens in initData and ends in onDestroy.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.zhihu.matisse.Matisse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.DeliveryView;
import xywg.garbage.user.presenter2.ReserveVisitPresenter;
import xywg.garbage.user.util.DialogFactory;
import xywg.garbage.user.util.UriUtil;
import xywg.garbage.user.net.bean.DeliveryInfoBean;
import xywg.garbage.user.net.bean.GarbageTypeBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.net.bean.UploadImageBean;
import xywg.garbage.user.util.view.FlowLayout;
import xywg.garbage.user.util.view.UploadImageView;
import xywg.garbage.user.view.activity.ApplyOrReserveSuccessActivity;
import xywg.garbage.user.view.activity.ChangeDeliveryAddressActivity;

public class ReserveVisitFragment extends BaseFragment implements DeliveryView {

    private ReserveVisitPresenter presenter;

    private View rootView;
    private TextView timeText;
    private TextView submitButton;
    private TextView nameAndPhoneText;
    private TextView addressText;
    private TextView imageCount;
    private RelativeLayout addressLayout;
    private RelativeLayout selectTimeLayout;
    private UploadImageView uploadImageView;
    private FlowLayout garbageTypeLayout;
    /**
     * Created in initData and refilled by showGarbageTypes. Each bean's selected flag records the
     * state of its tag.
     */
    private List<GarbageTypeBean> garbageTypes;
    private EditText garbageWeightEdit;
    private EditText remarkEdit;

    /**
     * Every tag starts in the grey, unselected style, whatever its bean's flag says. A tap flips
     * the flag stored at that position, restyles the tag and reports the new state with the type's
     * name to the presenter.
     */
    private void setupGarbageTypeTags() {
        garbageTypeLayout.setAlignByCenter(1);
        garbageTypeLayout.bindItems(garbageTypes, R.layout.fragment_reserve_visit_garbage_type_item, new FlowLayout.ItemBinder<GarbageTypeBean>() {
            @Override
            protected void bind(GarbageTypeBean item, FlowLayout.ViewHolder viewHolder, View view, int position) {
                TextView typeText = (TextView) viewHolder.getView(R.id.garbage_type_name);
                typeText.setText(item.getName());
                //设置文字颜色和背景样式
                typeText.setTextColor(ContextCompat.getColor(activity, R.color.color_txt_5));
                typeText.setBackground(ContextCompat.getDrawable(activity, R.drawable.garbage_type_bg_with_gary_color));
                typeText.setOnClickListener(v -> {
                    // The new state is the inverse of the item's current flag. Repeated taps
                    // therefore alternate between selected and unselected.
                    boolean isSelect = !item.isSelected();
                    garbageTypes.get(position).setSelected(isSelect);
                    if (isSelect) {
                        typeText.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
                        typeText.setBackground(ContextCompat.getDrawable(activity, R.drawable.garbage_type_bg_with_theme_color));
                    } else {
                        typeText.setTextColor(ContextCompat.getColor(activity, R.color.color_txt_5));
                        typeText.setBackground(ContextCompat.getDrawable(activity, R.drawable.garbage_type_bg_with_gary_color));
                    }
                    presenter.toggleGarbageType(isSelect, item.getName());

                });


            }
        });
    }

    public static ReserveVisitFragment newInstance() {
        return new ReserveVisitFragment();
    }


    /**
     * @return 废品重量输入框内容
     */
    @Override
    public String getGarbageWeight() {
        return garbageWeightEdit.getText().toString();
    }

    @Override
    public void showGarbageTypes(List<GarbageTypeBean> beans) {
        // The list is replaced rather than reassigned, so it must already exist from initData. The
        // tags are then rebuilt from the new contents.
        garbageTypes.clear();
        garbageTypes.addAll(beans);
        setupGarbageTypeTags();
    }

    @Override
    protected void initViews() {
        garbageTypeLayout = rootView.findViewById(R.id.garbage_type_tab_view);
        submitButton = rootView.findViewById(R.id.submit_button);
        addressLayout = rootView.findViewById(R.id.address_layout);
        addressText = rootView.findViewById(R.id.address_text);
        nameAndPhoneText = rootView.findViewById(R.id.name_and_phone_text);
        selectTimeLayout = rootView.findViewById(R.id.select_time_layout);
        timeText = rootView.findViewById(R.id.time_text);
        uploadImageView = rootView.findViewById(R.id.upload_image_view);

        garbageWeightEdit = rootView.findViewById(R.id.garbage_weight_edit);
        remarkEdit = rootView.findViewById(R.id.remark_edit); //废品留言输入框
        imageCount = rootView.findViewById(R.id.image_count);
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        garbageTypes = new ArrayList<>();
        // Only the picked images are passed on submit. Weight and remark are pulled by the
        // presenter through getGarbageWeight and getRemark.
        submitButton.setOnClickListener(v -> presenter.submitReserve(uploadImageView.getImageList()));
        addressLayout.setOnClickListener(presenter);
        selectTimeLayout.setOnClickListener(presenter);
        // After an image is deleted the counter is rewritten from the current list size, for
        // example "上传图片(2/3)". The same text is set after each add.
        uploadImageView.setOnClickDeleteImageListener(() -> imageCount.setText("上传图片(" + uploadImageView.getImageList().size() + "/3)"));
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_reserve_visit, container, false);
        return rootView;
    }

    @Override
    public void addPickedImages(Intent data) {
        // Each URI returned by the picker is stored with the file path UriUtil resolves for it,
        // then added to the image view.
        List<Uri> uris = Matisse.obtainResult(data);
        for (Uri uri : uris) {
            UploadImageBean uploadImageBean = new UploadImageBean();
            uploadImageBean.setUri(uri);
            uploadImageBean.setPath(UriUtil.getPathFromUri(uri));
            uploadImageView.addImage(uploadImageBean);
        }
        imageCount.setText("上传图片(" + uploadImageView.getImageList().size() + "/3)");
    }

    @Override
    public void setPresenter(ReserveVisitPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void openChangeDeliveryAddress(DeliveryInfoBean bean) {
        Intent intent2 = new Intent(activity, ChangeDeliveryAddressActivity.class);
        intent2.putExtra("key_bean", bean);
        startActivity(intent2);
    }

    @Override
    public void addCameraImage(Intent data) {
        // The picture is taken from the file the image view prepared for the camera, not from the
        // result intent.
        Uri mUritempFile = Uri.fromFile(uploadImageView.getCameraImgFile());
        UploadImageBean uploadImageBean = new UploadImageBean();
        uploadImageBean.setUri(mUritempFile);
        uploadImageBean.setPath(uploadImageView.getCameraImgFile().getAbsolutePath());
        uploadImageView.addImage(uploadImageBean);
        imageCount.setText("上传图片(" + uploadImageView.getImageList().size() + "/3)");
    }

    @Override
    public void showDeliveryAddress(DeliveryInfoBean bean) {
        // The village, building and address are joined without separators. The phone keeps its
        // first three and last four characters, so 13812345678 becomes 138****5678.
        addressText.setText(String.format("%s%s%s", bean.getVillageName(), bean.getHouseParentName(), bean.getAddress()));
        String phone = bean.getPhone();
        String phoneStr = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        nameAndPhoneText.setText(String.format("%s %s", bean.getName(), phoneStr));
    }

    @Override
    public void showDeliveryTimes(List<TimeBean> timeBeans) {
        // Offers seven days, starting tomorrow, and every day has the same list of periods from
        // timeBeans. If today is the 10th, the days run from the 11th to the 17th. An empty
        // timeBeans leaves both lists empty.
        List<String> dates = new ArrayList<>();
        List<List<String>> times = new ArrayList<>();

        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar cal = new GregorianCalendar();
        cal.setTime(d);
        cal.add(Calendar.DAY_OF_MONTH, 1);//从明天开始显示时间段

        for (int i = 0; i < 7; i++) {
            // The first pass keeps tomorrow as set above, and each later pass moves forward one
            // day.
            if (i != 0)
                cal.add(Calendar.DAY_OF_MONTH, 1);
            List<String> perTime = new ArrayList<>();
            for (TimeBean time : timeBeans) {
                perTime.add(time.getTimePlanPeriod());
            }
            // A date and its period list are added together or not at all, so options1 indexes
            // both lists in the same way.
            if (perTime.size() != 0) {
                dates.add(sf.format(cal.getTime()));
            }
            if (perTime.size() != 0)
                times.add(perTime);
        }
        DialogFactory.createCascadeDialog(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picked date and period are shown with two spaces between them and passed to
                // the presenter as separate strings.
                String date = dates.get(options1);
                String time = times.get(options1).get(option2);
                timeText.setText(date + "  " + time);
                presenter.setDeliveryTime(date, time);
            }
        }, "选择时间段", "", "", dates, times).show();
    }

    /**
     * @return 获取废品留言输入框内容
     */
    @Override
    public String getRemark() {
        return remarkEdit.getText().toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeliveryInfoBean bean) {
        // The presenter is updated before the address row is redrawn, so the data it submits
        // matches what is shown.
        presenter.applyDeliveryInfo(bean);
        showDeliveryAddress(bean);
    }

    @Override
    public void openApplyOrReserveSuccess() {
        // Opens the success screen with type 0 and finishes the host activity, so Back does not
        // return to the submitted form.
        Intent intent = new Intent(activity, ApplyOrReserveSuccessActivity.class);
        intent.putExtra("key_type", 0);
        startActivity(intent);
        activity.finish();
    }

}
