/*
 * Binds each group-buy order row: the merchant name, a status label, a nested product list, and
 * action buttons whose visibility follows the status and the evaluation status. The click handlers
 * are static helpers that take the owning fragment and use its context to open the order detail,
 * group detail, evaluate or view-evaluation screens. convert builds a new nested adapter and
 * reassigns every listener on each bind, so a recycled row never keeps an earlier order's item.
 */
package xywg.garbage.user.group.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.group.activity.GroupDetailActivity;
import xywg.garbage.user.group.activity.GroupOrderDetailActivity;
import xywg.garbage.user.net.bean.MyOrderDetailBean;
import xywg.garbage.user.adapter.OrderGoodsAdapter;
import xywg.garbage.user.view.activity.EvaluateGoodsActivity;
import xywg.garbage.user.view.activity.GoodsEvaluationDetailActivity;

public final class OrderItemAdapter extends BaseQuickAdapter<MyOrderDetailBean, BaseViewHolder> {

    /**
     * Every click helper uses it for requireContext or startActivity, so it must be attached when
     * a click arrives.
     */
    final GroupOrderListFragment fragment;


    OrderItemAdapter(GroupOrderListFragment fragment, List<MyOrderDetailBean> list) {
        // The list given here is the fragment's orderList, so the fragment's changes to it appear
        // after it notifies the adapter.
        super(R.layout.item_group_good_order_list, list);
        this.fragment = fragment;
    }

    private static final void onOrderDetailClick(
            GroupOrderListFragment fragment,
            MyOrderDetailBean item,
            int position
    ) {
        GroupOrderDetailActivity.Companion launcher = GroupOrderDetailActivity.Companion;
        Context context = fragment.requireContext();
        // position comes from the nested product callback and is not used: tapping any product
        // opens the whole order by its id.
        launcher.start(context, item.getId(), true);
    }

    private static final void onGroupDetailClick(
            GroupOrderListFragment fragment,
            MyOrderDetailBean item,
            View it
    ) {
        GroupDetailActivity.Starter starter = GroupDetailActivity.Companion;
        Context context = fragment.requireContext();
        String groupCode = item.getGroupCode();
        // Mask 24 marks the fourth and fifth parameters, the two passed as null, so they take
        // their defaults.
        GroupDetailActivity.Starter.start$default(starter, context, groupCode, true, null, null, 24, null);
    }

    private static final void onEvaluateClick(
            GroupOrderListFragment fragment,
            MyOrderDetailBean item,
            View it
    ) {
        Intent intent = new Intent(fragment.requireContext(), EvaluateGoodsActivity.class);
        // The type is set on the list's own bean before it goes into the Intent, so the item in
        // orderList changes too.
        item.setType("1");
        intent.putExtra("key_bean", item);
        fragment.startActivity(intent);
    }

    private static final void onEvaluateLookClick(GroupOrderListFragment fragment, MyOrderDetailBean item, View it) {
        Intent intent = new Intent(fragment.requireContext(), GoodsEvaluationDetailActivity.class);
        item.setType("1");
        intent.putExtra("key_bean", item);
        fragment.startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderDetailBean item) {
        View view = helper.getView(R.id.recyclerViewItem);
        RecyclerView recyclerViewItem = (RecyclerView) view;

        TextView groupDetailView = (TextView) helper.getView(R.id.tvGroupDetail);
        TextView evaluateView = (TextView) helper.getView(R.id.tvEvaluate);
        TextView evaluateLookView = (TextView) helper.getView(R.id.tvEvaluateLook);
        GroupOrderListFragment fragment = this.fragment;

        helper.setText(R.id.apply_address, item.getMerchantName());
        // Only status 0 reads 待兑换. Every other status reads 已完成, including statuses that hide all
        // the buttons below.
        helper.setText(R.id.apply_status, item.getStatus() == 0
                ? "待兑换"
                : "已完成");

        // A new nested adapter is made on every bind, so the product list always matches the order
        // bound to this row.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(
                this.mContext,
                "1",
                item.getProductList(),
                true
        );

        orderGoodsAdapter.setOnClickItemListener(
                it -> onOrderDetailClick(fragment, item, it));
        recyclerViewItem.setLayoutManager(new LinearLayoutManager(this.mContext, RecyclerView.VERTICAL, false));
        recyclerViewItem.setAdapter(orderGoodsAdapter);

        // Status 0 shows only the group detail button. For a done order (1), evaluateStatus 0
        // offers evaluating and any other value offers viewing the evaluation. Other statuses
        // show none of them.
        if (item.getStatus() == 0) {
            groupDetailView.setVisibility(View.VISIBLE);
            evaluateView.setVisibility(View.GONE);
            evaluateLookView.setVisibility(View.GONE);
        } else if (item.getStatus() != 1) {
            groupDetailView.setVisibility(View.GONE);
            evaluateView.setVisibility(View.GONE);
            evaluateLookView.setVisibility(View.GONE);
        } else {
            int evaluateStatus = item.getEvaluateStatus();
            groupDetailView.setVisibility(View.GONE);
            if (evaluateStatus == 0) {
                evaluateView.setVisibility(View.VISIBLE);
                evaluateLookView.setVisibility(View.GONE);
            } else {
                evaluateView.setVisibility(View.GONE);
                evaluateLookView.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are set even on hidden buttons and replaced on each bind, so a recycled row
        // acts on the item bound to it now.
        groupDetailView.setOnClickListener(it -> onGroupDetailClick(fragment, item, it));
        evaluateView.setOnClickListener(it -> onEvaluateClick(fragment, item, it));
        evaluateLookView.setOnClickListener(it -> onEvaluateLookClick(fragment, item, it));
    }
}
