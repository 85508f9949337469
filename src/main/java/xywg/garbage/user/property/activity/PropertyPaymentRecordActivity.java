/*
 * Lists the user's property-fee payments grouped into month sections, with pull-to-refresh. The
 * activity owns one mutable records list that the lazily built RecordListAdapter displays
 * directly. When the repository's payment-records source emits, the observer replaces the list
 * contents and notifies the adapter. Each month row builds a nested RecordItemAdapter whose rows
 * use maskNameOf and open PropertyPaymentDetailActivity. setListeners registers the observer
 * before loadPaymentRecords starts the first fetch, and each refresh gesture starts another fetch
 * through the same source.
 */
package xywg.garbage.user.property.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import xywg.garbage.user.R;
import xywg.garbage.user.binding.PropertyPaymentRecordBinding;
import xywg.garbage.user.common.BaseViewBindingActivity;
import xywg.garbage.user.net.bean.PropertyPaymentRecordListBean;
import xywg.garbage.user.property.repository.PropertyRepository;

/**
 * 缴费记录
 */
public final class PropertyPaymentRecordActivity extends BaseViewBindingActivity<PropertyPaymentRecordBinding> {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, PropertyPaymentRecordActivity.class));
        }
    }

    /**
     * Shared by reference with the adapter, so it is changed in place rather than reassigned.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private final List<PropertyPaymentRecordListBean> records = new ArrayList<>();
    private final Lazy<PropertyRepository> viewModel = LazyKt.lazy(new Function0<PropertyRepository>(){
        @Override
        public final PropertyRepository invoke() {
            return new PropertyRepository(PropertyPaymentRecordActivity.this);
        }
    });
    /**
     * Built on the first getAdapter call. It reads getBinding().recyclerView for the empty view,
     * so that first call must come after the binding is inflated, as it does in initView.
     */
    private final Lazy<RecordListAdapter> adapter = LazyKt.lazy(new Function0<RecordListAdapter>(){
        @Override
        public final RecordListAdapter invoke() {
            List<PropertyPaymentRecordListBean> records = PropertyPaymentRecordActivity.recordsOf(PropertyPaymentRecordActivity.this);
            RecordListAdapter adapter = new RecordListAdapter(PropertyPaymentRecordActivity.this, records);
            adapter.setEmptyView(
                    R.layout.recycler_view_empty_layout,
                    PropertyPaymentRecordActivity.this.getBinding().recyclerView
            );
            return adapter;
        }
    });

    /**
     * Static bridge that lets RecordItemAdapter reuse this activity's private masking rule.
     */
    public static final String maskNameOf(PropertyPaymentRecordActivity activity, String name) {
        return activity.maskName(name);
    }

    /**
     * Returns the field itself, so the adapter and this activity work on the same list contents.
     */
    public static final List<PropertyPaymentRecordListBean> recordsOf(PropertyPaymentRecordActivity activity) {
        return activity.records;
    }

    private final RecordListAdapter getAdapter() {
        return (RecordListAdapter) this.adapter.getValue();
    }

    private final PropertyRepository getViewModel() {
        return (PropertyRepository) this.viewModel.getValue();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setListeners() {
        PropertyPaymentRecordActivity activity = this;
        // Every emission stops the refresh animation and swaps in the complete new list. An empty
        // result clears all rows, which leaves the adapter's empty view showing.
        getViewModel().getPaymentRecords().observe(activity, it -> {
            activity.getBinding().smartRefreshLayout.finishRefresh();
            activity.records.clear();
            activity.records.addAll(it);
            // notifyDataSetChanged rebinds every month row, and that also rebuilds each nested
            // child adapter.
            activity.getAdapter().notifyDataSetChanged();
        });
        // The fetch starts after the observer is attached, so its result reaches that observer.
        getViewModel().loadPaymentRecords();
    }

    @Override
    protected void initView() {
        PropertyPaymentRecordActivity activity = this;
        // A pull gesture only restarts loading. The spinner is stopped by the records observer,
        // not here.
        getBinding().smartRefreshLayout.setOnRefreshListener(smartRefreshLayout -> {
            activity.getViewModel().loadPaymentRecords();
        });
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(getAdapter());
    }

    @Override
    protected void initData() {

    }

    /**
     * Same masking rule as the detail screen: "Wang" becomes "*ang", and null or empty input gives
     * "*".
     */
    private String maskName(String name) {
        if (name == null || name.length() == 0) {
            return "*";
        }
        String substring = name.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        return "*" + substring;
    }

    /**
     * 获取ViewBinding解析器
     * @return (LayoutInflater) -> ActivityPropertyPaymentRecordBinding
     */
    @Override
    protected Function1<LayoutInflater, PropertyPaymentRecordBinding> getBindingInflater() {
        return PropertyPaymentRecordActivity.BindingInflater.INSTANCE;
    }

    // $FF: synthetic class
    static final class BindingInflater extends FunctionReferenceImpl implements Function1 {
        /**
         * Function object that the base class uses to inflate PropertyPaymentRecordBinding from a
         * LayoutInflater.
         */
        public static final PropertyPaymentRecordActivity.BindingInflater INSTANCE = new PropertyPaymentRecordActivity.BindingInflater();

        BindingInflater() {
            super(1, PropertyPaymentRecordBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lxywg/garbage/user/databinding/ActivityPropertyPaymentRecordBinding;", 0);
        }

        @Override
        public final Object invoke(Object inflater) {
            Intrinsics.checkNotNullParameter(inflater, "p0");
            return PropertyPaymentRecordBinding.inflate((LayoutInflater) inflater);
        }
    }
}
