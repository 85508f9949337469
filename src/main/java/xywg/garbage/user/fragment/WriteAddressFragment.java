/*
 * A form for a delivery address: name, phone, a chosen village, a chosen building number and a
 * free-text detail address. Clicks on save and on the village and building rows go to a
 * DeliveryAddressPresenter. The presenter reads typed values back through getName, getPhone and
 * getHouseAddress, and sends lists that this fragment shows in searchable pick dialogs. Picking a
 * village clears the building and detail text, and picking a building clears the detail text,
 * before the presenter is told. This keeps a lower-level choice from staying paired with a changed
 * higher-level one.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.KeyValueSearchDialog;
import xywg.garbage.user.contract.HouseNumberView;
import xywg.garbage.user.presenter2.DeliveryAddressPresenter;
import xywg.garbage.user.net.bean.DeliveryInfoBean;
import xywg.garbage.user.net.bean.HouseNumberBean;
import xywg.garbage.user.net.bean.KeyValueBean;
import xywg.garbage.user.net.bean.VillageBean;

public class WriteAddressFragment extends BaseFragment implements HouseNumberView {

    /**
     * Set in createView and used by initViews for every lookup, so createView must run first.
     */
    private View rootView;

    private TextView villageText;
    private TextView houseNumberText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailAddressEdit;
    private TextView saveButton;
    private RelativeLayout villageLayout;
    private RelativeLayout houseNumberLayout;

    private DeliveryAddressPresenter presenter;

    public static WriteAddressFragment newInstance() {
        return new WriteAddressFragment();
    }

    @Override
    protected void initViews() {
        villageText = (TextView) rootView.findViewById(R.id.person_village_edit);
        houseNumberText = (TextView) rootView.findViewById(R.id.person_house_number_edit);
        nameEdit = (EditText) rootView.findViewById(R.id.person_name_edit);
        phoneEdit = (EditText) rootView.findViewById(R.id.person_phone_edit);
        detailAddressEdit = (EditText) rootView.findViewById(R.id.detail_address_edit);
        saveButton = (TextView) rootView.findViewById(R.id.save_button);
        villageLayout = (RelativeLayout) rootView.findViewById(R.id.person_village_layout);
        houseNumberLayout = (RelativeLayout) rootView.findViewById(R.id.person_house_number_layout);
    }

    @Override
    protected void initData() {
        // The presenter is the one click listener for all three views.
        saveButton.setOnClickListener(presenter);
        villageLayout.setOnClickListener(presenter);
        houseNumberLayout.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // Does nothing until a presenter has been set, instead of throwing.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_write_address, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(DeliveryAddressPresenter presenter) {
        // A null argument is ignored, and any earlier presenter is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public void showHouseDelivery(DeliveryInfoBean delivery) {
        // Prefills every field from saved delivery info. The building row shows the house's parent
        // name.
        nameEdit.setText(delivery.getName());
        phoneEdit.setText(delivery.getPhone());
        villageText.setText(delivery.getVillageName());
        houseNumberText.setText(delivery.getHouseParentName());
        detailAddressEdit.setText(delivery.getAddress());
    }

    @Override
    public String getName() {
        // Returns the raw text with no trimming, so the presenter may receive an empty string.
        return nameEdit.getText().toString();
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public String getHouseAddress() {
        return detailAddressEdit.getText().toString();
    }

    @Override
    public void showHouseVillages(List<VillageBean> data) {
        // Each bean is wrapped with its name as the display and search key and itself as the
        // payload returned on selection.
        List<KeyValueBean<VillageBean>> nameList = new ArrayList<>();
        for (VillageBean itemVillage: data) {
            KeyValueBean<VillageBean> village = new KeyValueBean<>(itemVillage.getName());
            village.setData(itemVillage);
            nameList.add(village);
        }
        KeyValueSearchDialog<VillageBean> dialog = new KeyValueSearchDialog<>(activity, nameList);
        dialog.setTitleText("选择小区");
        dialog.setSearchHint("请输入小区名称");
        dialog.setListener(item -> {
            villageText.setText(item.getName());
            // The building and detail address belonged to the previous village, so both are
            // blanked before the presenter hears of the new one.
            houseNumberText.setText("");
            detailAddressEdit.setText("");
            presenter.selectVillage(item.getData());
        });
        dialog.show();
    }

    @Override
    public void showHouseNumbers(List<HouseNumberBean> data) {
        List<KeyValueBean<HouseNumberBean>> nameList = new ArrayList<>();
        for (HouseNumberBean item: data) {
            KeyValueBean<HouseNumberBean> houseNumber = new KeyValueBean<>(item.getName());
            houseNumber.setData(item);
            nameList.add(houseNumber);
        }
        KeyValueSearchDialog<HouseNumberBean> dialog = new KeyValueSearchDialog<>(activity, nameList);
        dialog.setTitleText("选择楼栋号");
        dialog.setSearchHint("请输入楼栋号");
        dialog.setListener(item -> {
            houseNumberText.setText(item.getName());
            // The detail address is cleared because it was typed for the previous building.
            detailAddressEdit.setText("");
            presenter.selectHouseNumber(item.getData());
        });
        dialog.show();
    }
}
