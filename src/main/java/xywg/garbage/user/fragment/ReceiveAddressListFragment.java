/*
 * Lists the user's delivery addresses, shows a separate default-address block, and lets the user
 * pick one, which is posted on EventBus with source "list" before the page closes. The presenter
 * is the click listener for the add, edit and default views, holds the selected address id (-1 for
 * none), and feeds showAddress and showAddresses. Row binding both reads and sets that id, so the
 * first row bound while nothing is selected becomes the selection. Address edits and deletions
 * arrive as AddressBean events and go back to the presenter, while the fragment's own "list" posts
 * are ignored.
 */
package xywg.garbage.user.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.AddressListView;
import xywg.garbage.user.presenter2.AddressListPresenter;
import xywg.garbage.user.net.bean.AddressBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;
import xywg.garbage.user.view.activity.EditReceiveAddressActivity;

/**
 * 收货地址列表
 */
public class ReceiveAddressListFragment extends BaseFragment implements AddressListView {
    private View rootView;
    private TextView houseAddressText;
    private TextView phoneAndNameText;
    private TextView addAddressButton;
    private LinearLayout editLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<AddressBean, BaseViewHolder> adapter;
    private LinearLayout addressLayout;
    private LinearLayout noAddressLayout;
    private LinearLayout defaultAddressLayout;
    private List<AddressBean> dataList;
    private AddressListPresenter presenter;
    private TextView defaultText;

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 16));
        // 设置Adapter
        adapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.fragment_receive_address_list_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean item) {
                // 设置默认值
                if (presenter.getAddressId() == -1) {
                    presenter.setAddressId(item.getId());
                }
                String phoneNumber = item.getUserTel();

                // Village name and house address are joined with no separator, and a null part is
                // skipped rather than printed as "null".
                StringBuilder builder = new StringBuilder();
                if(item.getVillageName() != null){//单元和楼号
                    builder.append(item.getVillageName());
                }
                if(item.getAddress() != null){//门牌号
                    builder.append(  item.getAddress());
                }
                // The phone keeps its first 3 and last 4 digits, after the name and two spaces:
                // 13812345678 shows as "name  138****5678".
                helper.setText(R.id.house_address_text, builder.toString())
                        .setText(R.id.street_address_text, item.getProvinceName())
                        .setText(R.id.phone_and_name_text, item.getUserName() + "  " + phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4));
                TextView defaultText = helper.getView(R.id.default_text);
                // isDefaultAddress returns a string; only "1" shows the default tag.
                defaultText.setVisibility("1".equals(item.isDefaultAddress()) ? View.VISIBLE : View.GONE);
                // 设置选中
                View selectView = helper.getView(R.id.selected_view);
                // Each row redraws its check box from the presenter's id, so a change there shows
                // after the next notifyDataSetChanged.
                selectView.setBackgroundResource(item.getId() == presenter.getAddressId() ? R.drawable.check_box_selected : R.drawable.check_box_un_select);
                // 如果只有1条地址，则自动发送事件
                if (dataList.size() == 1) {
                    // 没有选中的地址则不处理
                    if (presenter.getAddressId() == -1) {
                        return;
                    }
                    // The "list" source marks the post as a selection, so this fragment's own
                    // onMessageEvent, which also receives it, passes it over.
                    item.setSource("list");
                    EventBus.getDefault().post(item);
                }

                // 设置点击事件
                helper.getView(R.id.edit_layout).setOnClickListener(view -> openEditReceiveAddress(item));
                // 设置点击事件
                helper.getView(R.id.address_layout).setOnClickListener(view -> {
                    // 没有选中的地址则不处理
                    if (presenter.getAddressId() == -1) {
                        return;
                    }
                    item.setSource("list");
                    EventBus.getDefault().post(item);
                    // After posting the tapped address, the host activity is finished.
                    closePage();
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public static ReceiveAddressListFragment newInstance() {
        return new ReceiveAddressListFragment();
    }

    @Override
    public void setNoAddressVisible(boolean visible) {
        if (visible) {
            noAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        houseAddressText = rootView.findViewById(R.id.house_address_text);
        phoneAndNameText = rootView.findViewById(R.id.phone_and_name_text);
        addAddressButton = rootView.findViewById(R.id.add_address_button);
        editLayout = rootView.findViewById(R.id.edit_layout);
        recyclerView = rootView.findViewById(R.id.receive_address_recycler_view);
        addressLayout = rootView.findViewById(R.id.address_layout);
        noAddressLayout = rootView.findViewById(R.id.no_address_layout);
        defaultAddressLayout = rootView.findViewById(R.id.default_address_layout);
        defaultText = rootView.findViewById(R.id.default_text);
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before setupRecyclerView, which gives this list to the adapter.
        dataList = new ArrayList<>();
        // The presenter has to be set before onCreateView runs; if it is null, these views are
        // left without click handling.
        addAddressButton.setOnClickListener(presenter);
        editLayout.setOnClickListener(presenter);
        defaultAddressLayout.setOnClickListener(presenter);
        setupRecyclerView();
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_receive_address_list, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(AddressListPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public void showAddress(AddressBean bean) {
        if (bean != null) {
            defaultAddressLayout.setVisibility(View.VISIBLE);
            // Same format as a list row: village name plus address with nulls skipped, and the
            // phone masked to its first 3 and last 4 digits.
            this.houseAddressText.setText(((bean.getVillageName() != null ? bean.getVillageName() : "") + (bean.getAddress() != null ? bean.getAddress() : "")));
            String phoneNumber = bean.getUserTel();
            phoneAndNameText.setText(bean.getUserName() + "  " + phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4));
            defaultText.setVisibility("1".equals(bean.isDefaultAddress()) ? View.VISIBLE : View.GONE);
        } else {
            // A null bean hides the default block, which showAddresses then treats as having no
            // default.
            defaultAddressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void openEditReceiveAddress(AddressBean item) {
        Intent intent = new Intent(activity, EditReceiveAddressActivity.class);
        intent.putExtra("key_bean", item);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressBean event) {
        // Only edit and delete events reach the presenter; "list" events, including the ones this
        // fragment posts, are dropped.
        if ("edit".equals(event.getSource()) || "delete".equals(event.getSource())) {
            presenter.onAddressChanged(event);
        }
    }

    @Override
    public void showAddresses(List<AddressBean> list) {
        // The empty state needs both an empty list and a hidden default block, so the result
        // depends on whether showAddress ran first; with a default address and no other rows, the
        // list area stays visible.
        if (defaultAddressLayout.getVisibility() == View.GONE && list.size() == 0) {
            noAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
        }
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
