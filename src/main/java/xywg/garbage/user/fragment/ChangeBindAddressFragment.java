/*
 * Form for changing the bound address: village type, village, building, unit (institution) and
 * room number. The rows and the save button send their clicks to the presenter, which is their
 * click listener. Lists come back through showChangeVillageTypes, showChangeVillages and
 * showChangeBuildings and appear as pick dialogs. Each choice is written to its row and passed
 * back to the presenter. Picking a higher level clears the fields below it, since they depended on
 * the old choice. finishWithChangeVillage hands the saved bean to the calling activity and closes
 * it.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.KeyValueDialog;
import xywg.garbage.user.common.dialog.KeyValueSearchDialog;
import xywg.garbage.user.contract.ChangeVillageView;
import xywg.garbage.user.presenter2.ChangeVillagePresenter;
import xywg.garbage.user.net.bean.BuildingBean;
import xywg.garbage.user.net.bean.ChangeVillageBean;
import xywg.garbage.user.net.bean.KeyValueBean;
import xywg.garbage.user.net.bean.VillageBean;
import xywg.garbage.user.net.bean.VillageTypeBean;

public class ChangeBindAddressFragment extends BaseFragment implements ChangeVillageView {

    private View rootView;
    private ChangeVillagePresenter presenter;

    private RelativeLayout villageTypeLayout;
    private TextView villageTypeText;
    private RelativeLayout villageLayout;
    private TextView villageText;
    private RelativeLayout buildingLayout;
    private TextView buildingText;
    private RelativeLayout roomLayout;
    private EditText roomEdit;
    private TextView saveText;

    /**
     * unitEdit is a TextView filled from the picker, not typed into; the chosen item reaches the
     * presenter through setInstitution.
     */
    private RelativeLayout unitLayout;
    private TextView unitEdit;

    public static ChangeBindAddressFragment newInstance() {
        return new ChangeBindAddressFragment();
    }

    @Override
    protected void initViews() {
        villageTypeLayout = rootView.findViewById(R.id.village_type_layout);
        villageTypeText = rootView.findViewById(R.id.village_type_txt);
        villageLayout = rootView.findViewById(R.id.village_layout);
        villageText = rootView.findViewById(R.id.village_txt);
        unitLayout = rootView.findViewById(R.id.unit_layout);
        unitEdit = rootView.findViewById(R.id.unit_edit);
        buildingLayout = rootView.findViewById(R.id.building_layout);
        buildingText = rootView.findViewById(R.id.building_txt);
        roomLayout = rootView.findViewById(R.id.room_layout);
        roomEdit = rootView.findViewById(R.id.room_edit);
        saveText = rootView.findViewById(R.id.save_txt);
    }

    @Override
    protected void initData() {
        // The presenter is the click listener for every row and the save button, so setPresenter
        // must run before this; with no presenter these rows get no listener.
        villageTypeLayout.setOnClickListener(presenter);
        villageLayout.setOnClickListener(presenter);
        buildingLayout.setOnClickListener(presenter);
        saveText.setOnClickListener(presenter);
        unitLayout.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_change_bind_address, container, false);
        return rootView;
    }

    @Override
    public void showChangeVillages(String title, final List<VillageBean> list) {
        // Wraps each village in a KeyValueBean keyed by its name and keeps the bean itself as
        // data, so the listener can hand it back to the presenter.
        List<KeyValueBean<VillageBean>> dataList = new ArrayList<>();
        for (VillageBean item : list) {
            KeyValueBean<VillageBean> bean = new KeyValueBean<>(item.getName());
            bean.setData(item);
            dataList.add(bean);
        }
        KeyValueSearchDialog<VillageBean> dialog = new KeyValueSearchDialog<>(activity, dataList);
        // One dialog serves two lists; title is prefixed into both the dialog title and the search
        // hint.
        dialog.setTitleText("选择" + title);
        dialog.setSearchHint("请输入" + title);
        dialog.setListener(keyValueBean -> {
            // A title of exactly "单位" means the list holds institutions, and only the unit row
            // changes. Any other title treats the pick as a village and clears building and room,
            // because they belonged to the previous village.
            if ("单位".equals(title)) {
                unitEdit.setText(keyValueBean.getName());
                presenter.setInstitution(keyValueBean.getData());
            } else {
                villageText.setText(keyValueBean.getName());
                buildingText.setText("");
                roomEdit.setText("");
                presenter.selectVillage(keyValueBean.getData());
            }
        });
        dialog.show();
    }

    @Override
    public void setPresenter(ChangeVillagePresenter presenter) {
        // A null argument is ignored, keeping any earlier presenter.
        if (presenter == null) return;
        this.presenter = presenter;
    }

    @Override
    public void finishWithChangeVillage(ChangeVillageBean bean) {
        Intent intent = new Intent();
        intent.putExtra("key_bean", bean);
        // The caller reads the saved bean from "key_bean".
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void showChangeVillageInfo(ChangeVillageBean changeVillageBean) {
        // Only the string "1" counts as admin; null or any other value shows the village, building
        // and room rows.
        boolean isAdmin = "1".equals(changeVillageBean.getIsAdmin());
        villageLayout.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
        buildingLayout.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
        roomLayout.setVisibility(!isAdmin ? View.VISIBLE : View.GONE);

        // The text below is set whether or not these rows are hidden.
        villageTypeText.setText(changeVillageBean.getVillageTypeName());
        villageText.setText(changeVillageBean.getVillageName());
        buildingText.setText(changeVillageBean.getHouseParentName());
        roomEdit.setText(changeVillageBean.getHouseName());
        unitEdit.setText(changeVillageBean.getInstitutionName());
    }

    @Override
    public void showChangeBuildings(List<BuildingBean> list) {
        List<KeyValueBean<BuildingBean>> dataList = new ArrayList<>();
        for (BuildingBean item : list) {
            KeyValueBean<BuildingBean> bean = new KeyValueBean<>(item.getName());
            bean.setData(item);
            dataList.add(bean);
        }
        KeyValueSearchDialog<BuildingBean> dialog = new KeyValueSearchDialog<>(activity, dataList);
        dialog.setTitleText("选择楼栋号");
        dialog.setSearchHint("请输入楼栋号");
        // Picking a building clears the room, which belonged to the previous building.
        dialog.setListener(keyValueBean -> {
            buildingText.setText(keyValueBean.getName());
            roomEdit.setText("");
            presenter.setHouseParent(keyValueBean.getData());
        });
        dialog.show();
    }

    @Override
    public void showChangeVillageTypes(List<VillageTypeBean> list) {
        List<KeyValueBean<VillageTypeBean>> itemList = new ArrayList<>();
        for (VillageTypeBean item : list) {
            // Unlike the other lists, types also carry their id and use the plain KeyValueDialog,
            // which has no search.
            KeyValueBean<VillageTypeBean> keyValueBean = new KeyValueBean<>(item.getName(), item.getId());
            keyValueBean.setData(item);
            itemList.add(keyValueBean);
        }
        KeyValueDialog<VillageTypeBean> dialog = new KeyValueDialog<>(activity, itemList);
        dialog.setTitleText("小区类型选择");
        dialog.setListener(keyValueBean -> {
            // A new type invalidates every field below it, so village, unit, building and room are
            // all cleared before the presenter is told.
            villageTypeText.setText(keyValueBean.getName());
            villageText.setText("");
            unitEdit.setText("");
            buildingText.setText("");
            roomEdit.setText("");
            presenter.setVillageType(keyValueBean.getData());
        });
        dialog.show();
    }

    @Override
    public String getRoomName() {
        // Reads the live text, so it is an empty string when nothing has been typed or when a
        // higher-level pick has cleared it.
        return roomEdit.getText().toString();
    }

}
