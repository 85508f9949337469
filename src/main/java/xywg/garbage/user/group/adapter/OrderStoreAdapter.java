/*
 * Shows one card per merchant for an order. Each card has its goods list (reusing
 * ConfirmGoodsAdapter), a delivery method switch and, for method 3, a delivery time row. The
 * method is an int on SaveStoreBean: 1 and 3 are the two toggle buttons in the first layout, and 2
 * switches to the second layout. A toggle tap updates the bean, restyles the buttons through
 * highlightDeliveryType and notifies OnDeliveryTypeListener. A time-row tap runs showTimePicker,
 * which writes the date and period into the bean and notifies the same listener. Binding reads
 * everything back from the bean, so the choices survive view recycling.
 */
package xywg.garbage.user.group.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

// 订单商家适配器：显示商家信息
public class OrderStoreAdapter extends RecyclerView.Adapter<OrderStoreAdapter.OrderStoreViewHolder> {
    private Context context;
    private List<SaveStoreBean> stores;
    private String orderType;
    private OnDeliveryTypeListener clickListener;
    private List<TimeBean> timeBeans;

    // 构造函数，初始化数据
    public OrderStoreAdapter(Context context, String orderType, List<SaveStoreBean> stores, List<TimeBean> timeBeans) {
        this.context = context;
        this.stores = stores;
        this.orderType = orderType;
        this.timeBeans = timeBeans;
    }

    // 设置选中配送方式的样式
    public void highlightDeliveryType(OrderStoreViewHolder holder, int selectedType) {
        TextView selectedView = null;
        TextView unselectedView = null;
        if (selectedType == 1) {
            selectedView = holder.deliveryType1;
            unselectedView = holder.deliveryType2;
        } else if (selectedType == 3) {
            selectedView = holder.deliveryType2;
            unselectedView = holder.deliveryType1;
        }
        selectedView.setBackgroundResource(R.drawable.theme_shape_bg_of_four_circle_angle_with_20_radius);
        selectedView.setTextColor(Color.parseColor("#FFFFFF"));
        unselectedView.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_20_radius);
        unselectedView.setTextColor(Color.parseColor("#3F4352"));
    }

    // 绑定商家数据和事件
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrderStoreViewHolder holder, int position) {
        SaveStoreBean store = stores.get(position);
        if (store != null) {
            holder.shopName.setText(store.getMerchantName());  // 设置商店名称
            // 设置商品列表
            ConfirmGoodsAdapter adapter = new ConfirmGoodsAdapter(context, orderType, store.getProductList());
            holder.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.goodsRecyclerView.setAdapter(adapter);
            int method = store.getMethod();  // 获取配送方式
            // Method 2 and any other value skip highlighting, so the buttons keep whatever style
            // the recycled holder last had.
            if (method == 1 || method == 3) {
                highlightDeliveryType(holder, method);  // 高亮显示当前配送方式
            }
            // 设置配送方式的可见性
            holder.deliveryTypeLayout1.setVisibility(method == 2 ? View.GONE : View.VISIBLE);
            holder.deliveryTypeLayout2.setVisibility(method == 2 ? View.VISIBLE : View.GONE);
            holder.deliveryTimeLayout.setVisibility(method == 3 ? View.VISIBLE : View.GONE);
            // 设置配送时间
            if (store.getTimePlan() != null && store.getTimePlanPeriod() != null) {
                // The time is shown only when both date and period are set. Otherwise the text is
                // cleared.
                holder.deliveryTimeText.setText(store.getTimePlan() + "  " + store.getTimePlanPeriod());
            } else {
                // Cleared because holders are recycled. Without this, the card could show another
                // merchant's time.
                holder.deliveryTimeText.setText("");
            }
            // 点击事件：选择配送方式1
            holder.deliveryType1.setOnClickListener(v -> {
                // Tapping the already selected method does nothing, so repeated taps neither clear
                // the time nor fire the listener again.
                if (stores.get(position).getMethod() != 1) {
                    // Only the displayed text is cleared. The bean's timePlan fields keep their
                    // values, so a later rebind shows them again.
                    holder.deliveryTimeText.setText("");
                    highlightDeliveryType(holder, 1);
                    if (clickListener != null) {
                        clickListener.onDeliveryTypeSelected(stores.get(position).getMerchantId(), 1);
                    }
                    // The listener is called before the bean's method changes, so if it reads the
                    // bean it still sees the old method.
                    stores.get(position).setMethod(1);
                    holder.deliveryTimeLayout.setVisibility(View.GONE);
                }
            });
            // 点击事件：选择配送方式3，显示配送时间
            holder.deliveryType2.setOnClickListener(v -> {
                // Switching to method 3 highlights the second button, clears the shown time so a
                // new one can be picked, and then makes the time row visible.
                if (stores.get(position).getMethod() != 3) {
                    highlightDeliveryType(holder, 3);
                    holder.deliveryTimeText.setText("");
                    if (clickListener != null) {
                        clickListener.onDeliveryTypeSelected(stores.get(position).getMerchantId(), 3);
                    }
                    stores.get(position).setMethod(3);
                    holder.deliveryTimeLayout.setVisibility(View.VISIBLE);
                }
            });
            // 点击事件：配送时间
            holder.deliveryTimeLayout.setOnClickListener(view -> showTimePicker(holder, position));
        }
    }

    // 显示配送时间选择器
    public void showTimePicker(OrderStoreViewHolder storeBean, int position) {
        // xList holds one date per first-level option, and yList holds that date's periods at the
        // same index. Both lists must have the same length for the dialog.
        List<String> xList = new ArrayList<>();
        List<List<String>> yList = new ArrayList<>();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  // 日期格式化
        Calendar tmpCal = new GregorianCalendar();
        tmpCal.setTime(date);
        // The first date is tomorrow. Calendar rolls the month over, so on the last day of a month
        // the first option is the 1st of the next month.
        tmpCal.add(Calendar.DAY_OF_MONTH, +1);  // 设置为明天
        for (int i = 0; i < 7; i++) {
            if (i != 0) {
                // Skipped on the first pass because the calendar already points at tomorrow. The
                // seven passes therefore give tomorrow through seven days ahead.
                tmpCal.add(Calendar.DATE, 1);  // 添加一天
            }
            List<String> y = new ArrayList<>();
            for (TimeBean timeBean : timeBeans) {
                y.add(timeBean.getTimePlanPeriod());  // 获取配送时间段
            }
            // Dates are added only when timeBeans yields at least one period. With no periods,
            // both lists stay empty and the picker has nothing to offer.
            if (y.size() != 0) {
                xList.add(sdf.format(tmpCal.getTime()));
            }
            if (y.size() != 0) {
                yList.add(y);
            }
        }
        // 创建时间选择器对话框
        DialogFactory.createCascadeDialog(context, (options1, option2, options3, v) -> {
            String xString = xList.get(options1);  // 获取选中的日期
            // option2 indexes the period list of the chosen date. Every date carries the same
            // periods, built from timeBeans.
            String yString = yList.get(options1).get(option2);  // 获取选中的时间段
            stores.get(position).setTimePlan(xString);  // 设置配送日期
            stores.get(position).setTimePlanPeriod(yString);  // 设置配送时间段
            storeBean.deliveryTimeText.setText(xString + "  " + yString);  // 显示配送时间
            // 如果点击事件监听器不为空，则调用选择配送时间的方法
            if (clickListener != null) {
                // The merchant id and the chosen strings are reported after the bean and the text
                // have already been updated.
                clickListener.onDeliveryTimeSelected(stores.get(position).getMerchantId(), xString, yString);
            }
        }, "选择时间段", "", "", xList, yList).show();
    }

    // 返回商铺的数量
    @Override
    public int getItemCount() {
        return stores.size();
    }

    // 创建适配器的视图
    @NonNull
    @Override
    public OrderStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This layout must provide delivery_type_1 and delivery_type_2 as well as the views that
        // the confirm-store layout also uses.
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_confirm_order_store, parent, false);
        return new OrderStoreViewHolder(view);
    }

    // 设置点击监听器
    public void setOnClickListener(OnDeliveryTypeListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnDeliveryTypeListener {
        // 当选择配送方式时调用
        void onDeliveryTypeSelected(int merchantId, int type);

        // 当选择配送时间时调用
        void onDeliveryTimeSelected(int merchantId, String date, String timePeriod);
    }

    // ViewHolder，绑定商铺视图控件
    static class OrderStoreViewHolder extends RecyclerView.ViewHolder {
        TextView shopName;  // 商铺名称
        TextView deliveryType1;  // 配送方式1
        TextView deliveryType2;  // 配送方式2
        LinearLayout deliveryTypeLayout1;  // 配送方式布局1
        RelativeLayout deliveryTypeLayout2;  // 配送方式布局2
        RelativeLayout deliveryTimeLayout;  // 配送时间布局
        TextView deliveryTimeText;  // 配送时间
        RecyclerView goodsRecyclerView;  // 商品列表

        // 构造函数初始化视图
        OrderStoreViewHolder(@NonNull View itemView) {
            super(itemView);
            shopName = itemView.findViewById(R.id.shop_name);  // 商铺名称
            goodsRecyclerView = itemView.findViewById(R.id.goods_recycler_view);  // 商品列表
            deliveryType1 = itemView.findViewById(R.id.delivery_type_1);  // 配送方式1
            deliveryType2 = itemView.findViewById(R.id.delivery_type_2);  // 配送方式2
            deliveryTypeLayout1 = itemView.findViewById(R.id.delivery_type_layout_1);  // 配送方式布局1
            deliveryTypeLayout2 = itemView.findViewById(R.id.delivery_type_layout_2);  // 配送方式布局2
            deliveryTimeLayout = itemView.findViewById(R.id.delivery_time_layout);  // 配送时间布局
            deliveryTimeText = itemView.findViewById(R.id.delivery_time_text);  // 配送时间
        }
    }
}
