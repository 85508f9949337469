/*
 * Builds one confirmation-screen section per store, with the merchant name, a nested
 * ConfirmGoodsAdapter list of that store's goods, and delivery-method controls. The store's method
 * decides which controls show: 1 and 3 are two toggle buttons, and 3 also shows a delivery-time
 * row, while 2 shows a different layout in place of the buttons. Button taps and the time picker
 * write the choice back into the SaveStoreBean in the shared list and notify an optional
 * OnStoreChangeListener with the merchant id. The timePlans list supplies the periods offered for
 * every day in the picker.
 */
package xywg.garbage.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.util.DialogFactory;
import xywg.garbage.user.net.bean.SaveStoreBean;
import xywg.garbage.user.net.bean.TimeBean;

public class StoreAdapter2 extends RecyclerView.Adapter<StoreAdapter2.StoreViewHolder> {

    private Context context;
    private List<SaveStoreBean> stores;
    /**
     * Passed unchanged to each nested ConfirmGoodsAdapter, where it selects how original prices
     * are drawn.
     */
    private String mode;
    private OnStoreChangeListener listener;
    /**
     * Every date in the picker offers the same periods, taken in order from this list.
     */
    private List<TimeBean> timePlans;

    public StoreAdapter2(Context context, String mode, List<SaveStoreBean> stores, List<TimeBean> timePlans) {
        this.context = context;
        this.stores = stores;
        this.mode = mode;
        this.timePlans = timePlans;
    }

    /**
     * Gives the button for the given method the theme background with white text and greys out the
     * other button. Only tags 1 and 3 name a button, and callers in this class pass only those
     * values.
     */
    public void updateDeliveryType(StoreViewHolder holder, int tag) {
        TextView res = null;
        TextView unRes = null;
        if (tag == 1) {
            res = holder.deliveryType1;
            unRes = holder.deliveryType2;
        } else if (tag == 3) {
            res = holder.deliveryType2;
            unRes = holder.deliveryType1;
        }
        res.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_20_radius);
        res.setTextColor(Color.parseColor("#FFFFFF"));
        unRes.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius);
        unRes.setTextColor(Color.parseColor("#3F4352"));
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(
                LayoutInflater.from(context).inflate(R.layout.fragment_confirm_order_store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, final int position) {
        SaveStoreBean store = stores.get(position);
        if (store != null) {
            holder.shopName.setText(store.getMerchantName());

            // A new goods adapter and layout manager are set on every bind, so a recycled row
            // never shows another store's goods.
            ConfirmGoodsAdapter adapter = new ConfirmGoodsAdapter(context, mode, store.getProductList());
            holder.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.goodsRecyclerView.setAdapter(adapter);

            int curMethod = store.getMethod();


            // Method 2 has no toggle button, so the highlight is left untouched; the button layout
            // is hidden just below.
            if (curMethod == 1 || curMethod == 3)
                updateDeliveryType(holder, curMethod);

            // With method 2, layout 1 is hidden and layout 2 shown; with 1 or 3 it is the reverse.
            // The time row shows only for method 3.
            holder.deliveryTypeLayout1.setVisibility(curMethod == 2 ? View.GONE : View.VISIBLE);
            holder.deliveryTypeLayout2.setVisibility(curMethod == 2 ? View.VISIBLE : View.GONE);
            holder.deliveryTimeLayout.setVisibility(curMethod == 3 ? View.VISIBLE : View.GONE);
            // The text shows only when both date and period are set; otherwise it is cleared, so a
            // recycled row does not keep another store's time.
            if (store.getTimePlan() != null && store.getTimePlanPeriod() != null) {
                holder.deliveryTimeText.setText(store.getTimePlan() + "  " + store.getTimePlanPeriod());
            } else {
                holder.deliveryTimeText.setText("");
            }

            holder.deliveryType1.setOnClickListener(v -> {
                // The bean is read from the list again on each tap, so the check sees changes from
                // earlier taps; tapping the button that is already active does nothing.
                if (stores.get(position).getMethod() != 1) {
                    holder.deliveryTimeText.setText("");
                    updateDeliveryType(holder, 1);
                    // The listener runs before setMethod, so during the callback the bean still
                    // holds the previous method.
                    if (listener != null) {
                        listener.onMethodChanged(stores.get(position).getMerchantId(), 1);
                    }
                    stores.get(position).setMethod(1);
                    holder.deliveryTimeLayout.setVisibility(View.GONE);
                }
            });

            holder.deliveryType2.setOnClickListener(v -> {
                if (stores.get(position).getMethod() != 3) {
                    updateDeliveryType(holder, 3);
                    holder.deliveryTimeText.setText("");
                    if (listener != null) {
                        listener.onMethodChanged(stores.get(position).getMerchantId(), 3);
                    }
                    stores.get(position).setMethod(3);
                    holder.deliveryTimeLayout.setVisibility(View.VISIBLE);
                }
            });

            // The picker writes back to the bean at this position and to this holder's text view.
            holder.deliveryTimeLayout.setOnClickListener(v -> {
                showTimePicker(holder, position);
            });
        }
    }

    /**
     * Offers seven consecutive days starting tomorrow, each paired with the full list of periods;
     * if timePlans is empty, both lists stay empty.
     */
    public void showTimePicker(StoreViewHolder fholder, int fposition) {
        final List<String> dates = new ArrayList<>();
        final List<List<String>> periods = new ArrayList<>();
        //当前日期
        Date curDate = new Date();
        //当前日期的许多日期处理格式
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        //当前日期的加法处理对象
        Calendar calendar = new GregorianCalendar();
        //把当前日期赋给加法处理对象
        calendar.setTime(curDate);
        // Starting one day ahead and adding a day on each later pass gives, for today D, the dates
        // D+1 through D+7.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 7; i++) {
            if (i != 0)
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            List<String> periodList = new ArrayList<>();
            // The period list is rebuilt for each day, so each date gets its own list object with
            // the same contents.
            for (TimeBean timeBean : timePlans) {
                 periodList.add(timeBean.getTimePlanPeriod());
            }
            //日期
            if (periodList.size() != 0)
                dates.add(dateFormat.format(calendar.getTime()));
            //日期对应的时段
            if (periodList.size() != 0)
                periods.add(periodList);
        }
        DialogFactory.createCascadeDialog(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1Pos, int option2Pos, int option3Pos, View v) {
                // option1Pos indexes dates and period lists in parallel, and option2Pos picks
                // within that day's periods; option1Pos 2 with option2Pos 0 is the third day's
                // first period.
                String date = dates.get(option1Pos);
                String period = periods.get(option1Pos).get(option2Pos);
                // The choice is stored in the bean before the listener runs, so the callback and
                // later binds see the new date and period.
                stores.get(fposition).setTimePlan(date);
                stores.get(fposition).setTimePlanPeriod(period);
                fholder.deliveryTimeText.setText(date + "  " + period);

                if (listener != null) {
                    listener.onTimePlanChanged(stores.get(fposition).getMerchantId(), date, period);
                }
            }
        }, "选择时间段", "", "", dates, periods).show();

    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    static class StoreViewHolder extends RecyclerView.ViewHolder {

        TextView shopName;
        RecyclerView goodsRecyclerView;
        TextView deliveryType1, deliveryType2;
        LinearLayout deliveryTypeLayout1;
        RelativeLayout deliveryTypeLayout2, deliveryTimeLayout;
        TextView deliveryTimeText;

        StoreViewHolder(View itemView) {
            super(itemView);
            shopName = itemView.findViewById(R.id.shop_name);
            goodsRecyclerView = itemView.findViewById(R.id.goods_recycler_view);
            deliveryType1 = itemView.findViewById(R.id.delivery_type_1);
            deliveryType2 = itemView.findViewById(R.id.delivery_type_2);
            deliveryTypeLayout1 = itemView.findViewById(R.id.delivery_type_layout_1);
            deliveryTypeLayout2 = itemView.findViewById(R.id.delivery_type_layout_2);
            deliveryTimeLayout = itemView.findViewById(R.id.delivery_time_layout);
            deliveryTimeText = itemView.findViewById(R.id.delivery_time_text);
        }
    }

    public void setOnClickListener(OnStoreChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks get the merchant id of the changed store; curMethod is 1 or 3, and timePlan is a
     * yyyy-MM-dd date string.
     */
    public interface OnStoreChangeListener {
        void onMethodChanged(int merchantId, int curMethod);
        void onTimePlanChanged(int merchantId, String timePlan, String timePlanPeriod);
    }
}
