/*
 * Booking form for a delivery. It reads name, phone, village, address, time and remark from its
 * inflated layout, and hands clicks on the village row, time row and submit button to the
 * DeliveryPresenter. The presenter calls back through AreaSelectView: showUserInfo prefills the
 * form, showVillages and showTimes open pickers whose choices are shown and passed back to the
 * presenter, and the getters read the form. The presenter must be attached before initData runs,
 * or the three views get a null listener. openApplyOrReserveSuccess ends the flow.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.KeyValueSearchDialog;
import xywg.garbage.user.contract.AreaSelectView;
import xywg.garbage.user.presenter2.DeliveryPresenter;
import xywg.garbage.user.net.bean.KeyValueBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.util.DialogFactory;
import xywg.garbage.user.view.activity.ApplyOrReserveSuccessActivity;

public class ApplyReserveFragment extends BaseFragment implements AreaSelectView {

    /**
     * Set only through setPresenter. It is also the single click listener shared by the village
     * row, the time row and the submit button.
     */
    private DeliveryPresenter presenter;

    private View rootView;

    private EditText nameEdit;

    private EditText phoneEdit;

    private RelativeLayout villageLayout;

    private TextView villageNameText;

    private RelativeLayout timeLayout;

    private EditText addressEdit;

    private TextView timeText;

    private EditText remarkEdit;

    private TextView submitButton;

    public static ApplyReserveFragment newInstance() {
        return new ApplyReserveFragment();
    }

    @Override
    protected void initViews() {
        // rootView is assigned in createView, so this lookup only works after createView has
        // inflated the layout.
        nameEdit = (EditText) rootView.findViewById(R.id.person_name_edit);
        phoneEdit = (EditText) rootView.findViewById(R.id.person_phone_edit);
        villageLayout = (RelativeLayout) rootView.findViewById(R.id.select_village_layout);
        villageNameText = (TextView) rootView.findViewById(R.id.village_name_text);
        addressEdit = (EditText) rootView.findViewById(R.id.person_address_edit);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.select_time_layout);
        timeText = (TextView) rootView.findViewById(R.id.time_text);
        remarkEdit = (EditText) rootView.findViewById(R.id.remark_edit);
        submitButton = (TextView) rootView.findViewById(R.id.submit_button);
    }

    @Override
    protected void initData() {
        villageLayout.setOnClickListener(presenter);
        timeLayout.setOnClickListener(presenter);
        submitButton.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // If no presenter has been attached yet, nothing is loaded.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_apply_qr_code, container,false);
        return rootView;
    }

    @Override
    public void showUserInfo(String name, String phone, String village, String address) {
        nameEdit.setText(name);
        phoneEdit.setText(phone);
        villageNameText.setText(village);
        addressEdit.setText(address);
    }

    @Override
    public void setPresenter(DeliveryPresenter presenter) {
        // A null argument keeps the earlier presenter instead of clearing it.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showTimes(List<TimeBean> list) {
        // Builds a two-column picker. The first column holds dates and the second holds the
        // periods for the date chosen in the first column.
        List<String> dateList = new ArrayList<>();
        List<List<String>> timeLists = new ArrayList<>();

        Date curDate = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(curDate);
        // Starts one day ahead, so today is never offered: if today is day D, the dates run from
        // D+1 to D+7.
        calendar.add(Calendar.DAY_OF_MONTH,1);
        for (int i = 0; i < 7; i++) {
            // The first pass keeps the day set above, and each later pass moves one day on, which
            // gives seven consecutive dates.
            if (i != 0) {
                calendar.add(Calendar.DAY_OF_MONTH,1);
            }
            List<String> times = new ArrayList<>();
            // Every date gets the same periods, copied in the order of list.
            for (TimeBean bean : list) {
                times.add(bean.getTimePlanPeriod());
            }
            // If list is empty, no date is added. The two matching checks keep dateList and
            // timeLists the same length, so options1 can index both.
            if (times.size() != 0) {
                dateList.add(sdf.format(calendar.getTime()));
            }

            if (times.size() != 0) {
                timeLists.add(times);
            }

        }
        DialogFactory.createCascadeDialog(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 selects the date and options2 selects a period within that date's list.
                // options3 is not read because only two columns are supplied.
                String date = dateList.get(options1);
                String period = timeLists.get(options1).get(options2);

                // The label joins date and period with two spaces, while the presenter receives
                // the two parts separately.
                timeText.setText(date + "  " + period);
                presenter.setDeliveryTimeSlot(date, period);
            }
        }, "选择时间段", "", "", dateList, timeLists).show();
    }

    @Override
    public String getName() {
        // Returns the raw field text, which may be empty. Nothing here trims or validates it; the
        // same holds for the other getters.
        return nameEdit.getText().toString();
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getRemark() {
        return remarkEdit.getText().toString();
    }

    @Override
    public String getAddress() {
        return addressEdit.getText().toString();
    }

    @Override
    public void openApplyOrReserveSuccess() {
        Intent intent = new Intent(activity, ApplyOrReserveSuccessActivity.class);
        // Passes key_type 1 to the success screen, then finishes the host activity so that Back
        // does not return to the filled form.
        intent.putExtra("key_type",1);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void showVillages(List<VillageBean> list) {
        List<KeyValueBean<VillageBean>> villageBeanList = new ArrayList<>();
        // Wraps each village in a KeyValueBean keyed by its name, keeping the full VillageBean as
        // the attached data.
        for (VillageBean villageBean : list) {
            KeyValueBean<VillageBean> keyValueBean = new KeyValueBean<>(villageBean.getName());
            keyValueBean.setData(villageBean);
            villageBeanList.add(keyValueBean);
        }
        KeyValueSearchDialog<VillageBean> dialog = new KeyValueSearchDialog<VillageBean>(activity, villageBeanList);
        dialog.setTitleText("选择小区");
        dialog.setSearchHint("请输入小区名称");
        // On a pick, the label shows the village name and the presenter receives the whole
        // VillageBean through getData.
        dialog.setListener(bean -> {
            villageNameText.setText(bean.getName());
            presenter.setVillage(bean.getData());
        });
        dialog.show();
    }
}
