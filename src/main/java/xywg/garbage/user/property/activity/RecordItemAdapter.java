/*
 * Binds the individual payments inside one month section of the payment record list. Each row
 * shows the masked household name, creation time and paid fee. Tapping a row opens
 * PropertyPaymentDetailActivity for that payment's id. The owning PropertyPaymentRecordActivity is
 * kept so rows can reuse its masking rule and act as the context for starting the detail screen.
 */
package xywg.garbage.user.property.activity;

import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.PropertyPaymentRecordBean;
import xywg.garbage.user.util.PriceFormatter;

public final class RecordItemAdapter extends BaseQuickAdapter<PropertyPaymentRecordBean, BaseViewHolder> {
    final PropertyPaymentRecordActivity activity;

    /**
     * Static click target; the null checks require both the activity and the clicked record.
     */
    private static void openDetail(PropertyPaymentRecordActivity activity, PropertyPaymentRecordBean itemChild, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(itemChild, "$itemChild");
        PropertyPaymentDetailActivity.Companion.start(activity, itemChild.getId());
    }

    RecordItemAdapter(PropertyPaymentRecordActivity activity, List<PropertyPaymentRecordBean> data) {
        super(R.layout.item_property_payment_record_child, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PropertyPaymentRecordBean itemChild) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(itemChild, "itemChild");
        PropertyPaymentRecordActivity activity = this.activity;
        helper.setText(R.id.tvHouseholdName, PropertyPaymentRecordActivity.maskNameOf(activity, itemChild.getHouseholdName()));
        helper.setText(R.id.tvCreateTime, itemChild.getCreateTime());
        // The 元 unit is wrapped in two nested small tags, so Html.fromHtml renders it smaller than
        // the amount.
        helper.setText(R.id.tvPropertyFee, Html.fromHtml(PriceFormatter.INSTANCE.formatPriceString(itemChild.getPayFee()) + "<small><small>元</small></small>"));
        View layoutRoot = helper.getView(R.id.layoutRoot);
        // The listener is set again on every bind because row views are recycled. It captures this
        // row's record, so a tap opens the right payment id.
        layoutRoot.setOnClickListener(view -> openDetail(activity, itemChild, view));
    }
}
