/*
 * Shows one card per store in an order confirmation, each with its name, a nested list of that
 * store's goods and a delivery time slot. Tapping the time area opens a cascading picker of dates
 * and periods built from the shared timePlans list. The choice is written into the store bean,
 * shown on the card and passed with the store's merchant id to the OnTimeSelectedListener. Because
 * the choice lives in the bean, onBindViewHolder shows it again after the row is recycled.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;
import xywg.garbage.user.util.DialogFactory;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int merchantId, String date, String timePlanPeriodStr);
    }

    private Context context;
    private List<SaveStoreBean> stores;
    /**
     * Passed unchanged to each store's nested goods adapter.
     */
    private String deliveryType;
    /**
     * One shared list of periods offered for every date and every store; it must be non-null
     * because the picker iterates it.
     */
    private List<TimeBean> timePlans;

    /**
     * Optional; set through setOnClickListener and read only when a time is picked.
     */
    private OnTimeSelectedListener listener;

    public StoreAdapter(Context context, String deliveryType, List<SaveStoreBean> stores, List<TimeBean> timePlans) {
        this.context = context;
        this.stores = stores;
        this.deliveryType = deliveryType;
        this.timePlans = timePlans;
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_confirm_home_making_order_store_item, parent, false);
        return new StoreViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, final int position) {
        SaveStoreBean store = stores.get(position);
        if (store != null) {
            holder.shopName.setText(store.getMerchantName());
            // A new nested adapter and layout manager are created on every bind, so the goods list
            // reflects the store bean as it is at bind time.
            ConfirmGoodsAdapter goodsAdapter = new ConfirmGoodsAdapter(context, deliveryType, store.getProductList());
            holder.goodsRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            holder.goodsRecycler.setAdapter(goodsAdapter);
            // The saved time is shown only when both date and period are set. Otherwise the text
            // is cleared.
            if (store.getTimePlan() != null && store.getTimePlanPeriod() != null) {
                holder.deliveryTimeText.setText(store.getTimePlan() + "  " + store.getTimePlanPeriod());
            } else {
                holder.deliveryTimeText.setText("");
            }
            // The picker callback uses the holder and position captured here to update both the
            // visible text and the bean.
            holder.deliveryTimeLayout.setOnClickListener(v -> {
                showTimePicker(holder, position);
            });
        }
    }

    // Offers the same time periods for each of the next seven days, starting tomorrow
    public void showTimePicker(StoreViewHolder holder, int position) {
        List<String> dates = new ArrayList<>();
        List<List<String>> timePeriods = new ArrayList<>();
        Date nowDate = new Date();
        // Dates are formatted as year-month-day in the default locale; these strings are what the
        // bean and the listener receive.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(nowDate);
        calendar.add(Calendar.DATE, 1);    //把日期往后增加一天,整数往后推,负数往前移动
        // The first pass uses the day already advanced above and each later pass adds one more
        // day, so with today as day D the dates run from D+1 to D+7.
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
            } else {
                calendar.add(Calendar.DATE, 1);
            }
            List<String> times = new ArrayList<>();
            // The period list is rebuilt the same way for each day from timePlans.
            for (TimeBean time : timePlans) {
                times.add(time.getTimePlanPeriod());
            }
            // A date and its periods are added under the same condition, so both lists stay
            // index-aligned. With an empty timePlans neither list gets anything and the picker
            // opens with no options.
            if (times.size() != 0) dates.add(simpleDateFormat.format(calendar.getTime()));
            if (times.size() != 0) timePeriods.add(times);
        }
        // option1 selects the date and, through the aligned list, its periods; option2 selects a
        // period within that date's list; option3 is not read.
        DialogFactory.createCascadeDialog(context, (option1, option2, option3, v) -> {
            String date = dates.get(option1);
            String timePeriod = timePeriods.get(option1).get(option2);
            // Writing back to the bean keeps the choice through a rebind, where the null check in
            // onBindViewHolder then shows it.
            stores.get(position).setTimePlan(date);
            stores.get(position).setTimePlanPeriod(timePeriod);
            holder.deliveryTimeText.setText(date + "  " + timePeriod);
            // Without a listener the choice is still saved and shown, just not reported.
            if (listener != null)
                listener.onTimeSelected(stores.get(position).getMerchantId(), date, timePeriod);
        }, "选择时间段", "", "", dates, timePeriods).show();
    }


    @Override
    public int getItemCount() {
        // The stores list must be non-null; a null entry is counted but binds nothing.
        return stores.size();
    }

    static class StoreViewHolder extends RecyclerView.ViewHolder {
        TextView shopName;
        RecyclerView goodsRecycler;
        LinearLayout deliveryTypeLayout1;
        RelativeLayout deliveryTypeLayout2;
        RelativeLayout deliveryTimeLayout;
        TextView deliveryTimeText;

        StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            shopName = itemView.findViewById(R.id.shop_name);
            goodsRecycler = itemView.findViewById(R.id.goods_recycler_view);
            deliveryTypeLayout1 = itemView.findViewById(R.id.delivery_type_layout_1);
            deliveryTypeLayout2 = itemView.findViewById(R.id.delivery_type_layout_2);
            deliveryTimeLayout = itemView.findViewById(R.id.delivery_time_layout);
            deliveryTimeText = itemView.findViewById(R.id.delivery_time_text);
        }
    }

    public void setOnClickListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }
}
