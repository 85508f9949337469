/*
 * Binds one month section of the payment record list: a heading built from the section's date and
 * a nested list of that month's payments shown by RecordItemAdapter.
 */
package xywg.garbage.user.property.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.PropertyPaymentRecordBean;
import xywg.garbage.user.net.bean.PropertyPaymentRecordListBean;

public final class RecordListAdapter extends BaseQuickAdapter<PropertyPaymentRecordListBean, BaseViewHolder> {
    final PropertyPaymentRecordActivity activity;

    RecordListAdapter(PropertyPaymentRecordActivity activity, List<PropertyPaymentRecordListBean> data) {
        super(R.layout.item_property_payment_record, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyPaymentRecordListBean item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        PropertyPaymentRecordActivity activity = this.activity;
        // Every "-" becomes 年 and 月 is appended, so a date of "A-B" is shown as "A年B月".
        helper.setText(R.id.tvDate, StringsKt.replace(item.getDate(), "-", "年", false) + "月");
        RecyclerView recyclerView = (RecyclerView)helper.getView(R.id.childRecyclerView);
        // Each bind gives the nested RecyclerView a new layout manager and a new RecordItemAdapter
        // over this section's list. A recycled section view therefore never shows the previous
        // month's payments.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        List<PropertyPaymentRecordBean> list = item.getList();
        RecordItemAdapter adapter = new RecordItemAdapter(activity, list);
        recyclerView.setAdapter(adapter);
    }
}
