/*
 * Shows a list of phone properties, each as a parent name over a property name, in a layout whose
 * outer area closes the host activity when tapped. PhoneRecyclePropertyPresenter is started from
 * loadData and delivers the list through showPhoneRecycleList, which builds a fresh adapter for
 * it.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.PhoneRecycleView;
import xywg.garbage.user.presenter2.PhoneRecyclePropertyPresenter;
import xywg.garbage.user.net.bean.PhoneRecyclePropertyBean;

public class PhonePropertyFragment extends BaseFragment implements PhoneRecycleView {

    private View rootView;

    private TextView successContent, successButton, refuseContent;

    private LinearLayout ingButton;

    private ImageView statusImage;

    private RecyclerView recyclerView;
    private BaseQuickAdapter<PhoneRecyclePropertyBean, BaseViewHolder> adapter;
    private PhoneRecyclePropertyPresenter presenter;
    private RelativeLayout baseLayout;


    public static PhonePropertyFragment newInstance() {
        return new PhonePropertyFragment();
    }

    @Override
    protected void initViews() {
        successContent = (TextView) rootView.findViewById(R.id.success_content);
        successButton = (TextView) rootView.findViewById(R.id.success_button);
        ingButton = (LinearLayout) rootView.findViewById(R.id.ing_button);
        statusImage = (ImageView) rootView.findViewById(R.id.status_image);
        refuseContent = (TextView) rootView.findViewById(R.id.refuse_content);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        baseLayout = (RelativeLayout) rootView.findViewById(R.id.base_layout);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Tapping base_layout finishes the host activity.
        baseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflator, ViewGroup container) {
        rootView = inflator.inflate(R.layout.dialog_phone_property, container, false);
        return rootView;
    }

    /**
     * A null argument is ignored and the earlier presenter is kept.
     */
    @Override
    public void setPresenter(PhoneRecyclePropertyPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showPhoneRecycleList(List<PhoneRecyclePropertyBean> list) {
        // Each call replaces the layout manager set in initData and builds a new adapter. A second
        // call therefore discards the first list instead of merging with it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<PhoneRecyclePropertyBean, BaseViewHolder>(R.layout.phone_property_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, PhoneRecyclePropertyBean item) {
                // The title comes from getParentName and the value line from getPropertyName.
                helper.setText(R.id.property_title_txt, item.getParentName());
                helper.setText(R.id.property_txt, item.getPropertyName());
            }
        };
        // An empty list shows recycler_view_empty_layout instead of rows.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }
}
