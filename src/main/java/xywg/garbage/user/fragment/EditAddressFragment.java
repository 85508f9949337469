/*
 * Shows a form for creating or editing a delivery address and hands user actions to an
 * AddressEditPresenter. The presenter fills the form through showAddressDetail, setTitle and
 * showArea. It reads the inputs back through the getter methods and is itself the click listener
 * for the delete, area and setting views. Deleting goes through a confirmation dialog, and picking
 * a region opens a LevelLinkageFragment whose choice goes back to the presenter.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.common.dialog.LevelLinkageFragment;
import xywg.garbage.user.contract.AddressEditView;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.net.bean.CityBean;
import xywg.garbage.user.presenter2.AddressEditPresenter;

public class EditAddressFragment extends BaseFragment implements AddressEditView {

    private View rootView;

    private TextView personAreaText;
    private EditText villageEdit;
    private TextView barTitleText;
    private TextView settingText;
    private ImageView backArrowImage;
    private EditText personNameEdit;
    private EditText personPhoneEdit;
    private EditText detailAddressEdit;
    private TextView deleteButton;
    private RelativeLayout personAreaLayout;
    private Switch defaultSwitch;


    private AddressEditPresenter presenter;

    public static EditAddressFragment newInstance() {
        return new EditAddressFragment();
    }

    @Override
    public void showCityPicker(CityBean result, final int[] defaultAddressIds) {
        final LevelLinkageFragment cityFragment = new LevelLinkageFragment(result, defaultAddressIds);
        // The listener is registered through a static method on LevelLinkageFragment, not on
        // cityFragment, and the callback closes over this particular picker instance.
        LevelLinkageFragment.setCitySelectedListener(new LevelLinkageFragment.OnCitySelectedListener() {
            @Override
            public void onCitySelected(int[] ids) {
                presenter.onCitySelected(ids);
                cityFragment.dismiss();
            }

        });
        cityFragment.show(getChildFragmentManager(), "tag");
    }

    @Override
    public void showAddressDetail(AddressBean addressBean) {
        if (addressBean != null) {
            personNameEdit.setText(addressBean.getUserName());
            personPhoneEdit.setText(addressBean.getUserTel());
            // The area field shows only the province name here, while showArea sets the combined
            // region name after a pick.
            personAreaText.setText(addressBean.getProvinceName());
            villageEdit.setText(addressBean.getVillageName());
            detailAddressEdit.setText(addressBean.getAddress());
            deleteButton.setVisibility(View.VISIBLE);
            // The switch is checked only when isDefaultAddress() equals the string "1". Any other
            // value, including null, leaves it unchecked.
            defaultSwitch.setChecked("1".equals(addressBean.isDefaultAddress()));
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void closePage() {
        // The back arrow uses this path too.
        activity.finish();
    }

    @Override
    public void showDeleteConfirmDialog() {
        // Only the right button calls deleteAddress; the left and middle buttons do nothing.
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setContent("确认删除此项吗？");
        builder.setListener(new CommonDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                presenter.deleteAddress();
            }

            @Override
            public void onMiddleClick() {

            }
        });
        // Nothing is deleted until the user presses the right button. The presenter then handles
        // the delete and any follow-up.
        builder.build().show();
    }

    @Override
    protected void initViews() {
        // Every lookup reads rootView, so createView must have run first.
        personAreaText = (TextView) rootView.findViewById(R.id.person_area_edit);
        villageEdit = (EditText) rootView.findViewById(R.id.village_edit);
        barTitleText = (TextView) rootView.findViewById(R.id.bar_title_txt);
        settingText = (TextView) rootView.findViewById(R.id.bar_setting_txt1);
        backArrowImage = (ImageView) rootView.findViewById(R.id.back_arrow_img);

        personNameEdit = (EditText) rootView.findViewById(R.id.person_name_edit);
        personPhoneEdit = (EditText) rootView.findViewById(R.id.person_phone_edit);
        detailAddressEdit = (EditText) rootView.findViewById(R.id.detail_address_edit);
        deleteButton = (TextView) rootView.findViewById(R.id.delete_button);
        personAreaLayout = (RelativeLayout) rootView.findViewById(R.id.person_area_layout);
        defaultSwitch = (Switch) rootView.findViewById(R.id.is_set_default_address);
    }

    @Override
    protected void initData() {
        // The presenter itself is the click listener. It must be set before initData, otherwise
        // these views get a null listener.
        deleteButton.setOnClickListener(presenter);
        personAreaLayout.setOnClickListener(presenter);
        settingText.setOnClickListener(presenter);
        backArrowImage.setOnClickListener(v -> closePage());
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_edit_receive_address, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(AddressEditPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    /**
     * Depends on initViews having set barTitleText, so this must not be called before the views
     * are bound.
     */
    @Override
    public void setTitle(String title) {
        barTitleText.setText(title);
    }

    @Override
    public void showArea(String combinedRegionName) {
        personAreaText.setText(combinedRegionName);
    }

    /**
     * Each getter returns the current text or switch state when called, so the presenter reads
     * what the user has entered at the moment it saves.
     */
    @Override
    public String getVillageName() {
        return villageEdit.getText().toString();
    }

    @Override
    public String getName() {
        return personNameEdit.getText().toString();
    }

    @Override
    public String getContactPhone() {
        return personPhoneEdit.getText().toString();
    }

    @Override
    public String getAddressDetail() {
        return detailAddressEdit.getText().toString();
    }

    @Override
    public boolean isDefaultAddress() {
        return defaultSwitch.isChecked();
    }

}
