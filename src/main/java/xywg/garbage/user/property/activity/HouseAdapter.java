/*
 * Binds each house to a row of the house-management list, showing its address, its village plus
 * house name, and a selected or unselected check box. Row actions are sent back to the owning
 * activity. Tapping the row posts the house on the EventBus and closes the screen, the edit icon
 * opens the bind screen in edit mode, and the delete button hands the row's swipe layout to the
 * activity's confirmation dialog. The list shown is the activity's own houses list, which is also
 * read when deciding the check state.
 */
package xywg.garbage.user.property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.R;
import xywg.garbage.user.net.bean.PropertyHouseBean;

public final class HouseAdapter extends BaseQuickAdapter<PropertyHouseBean, BaseViewHolder> {

    final PropertyHouseManageActivity activity;

    /**
     * The house is posted before finish so that subscribers get it as the chosen house. The
     * listing screen is still registered at this point, so it also receives the post and reloads
     * unless the house's source is -1.
     */
    private static final void onItemClick(PropertyHouseBean item, PropertyHouseManageActivity activity, View view) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EventBus.getDefault().post(item);
        activity.finish();
    }

    private static final void onEditClick(PropertyHouseManageActivity activity, PropertyHouseBean item, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        PropertyHouseBindActivity.Companion.startWithHouse(activity, true, item);
    }

    /**
     * The swipe layout is fetched from the same holder so the dialog can close this row's menu if
     * the user cancels.
     */
    private static final void onDeleteClick(PropertyHouseManageActivity activity, PropertyHouseBean item, BaseViewHolder helper, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(helper, "$helper");
        View swipeView = helper.getView(R.id.swipe_menu_layout);
        Intrinsics.checkNotNullExpressionValue(swipeView, "helper.getView(R.id.swipe_menu_layout)");
        PropertyHouseManageActivity.confirmDelete(activity, item, (SwipeMenuLayout) swipeView);
    }

    HouseAdapter(PropertyHouseManageActivity activity, List<PropertyHouseBean> list) {
        super(R.layout.item_property_house_manage, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyHouseBean item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // Selected when it matches the chosen id, or is the first house while nothing is chosen
        helper.setImageResource(R.id.ivSelect,
                !Intrinsics.areEqual(PropertyHouseManageActivity.getSelectedId(activity), String.valueOf(item.getId()))
                && (PropertyHouseManageActivity.getSelectedId(activity).length() != 0
                || item.getId() != ((PropertyHouseBean) PropertyHouseManageActivity.getHouses(activity).get(0)).getId())
                ? R.drawable.check_box_un_select : R.drawable.check_box_selected);
        helper.setText(R.id.tvPrince, item.getAddress());
        helper.setText(R.id.tvVillageName, Intrinsics.stringPlus(item.getVillageName(), item.getHouseName()));
        ((ImageView) helper.getView(R.id.ivEdit)).setOnClickListener(view -> onEditClick(activity, item, view));
        helper.getView(R.id.layoutItem).setOnClickListener(view -> onItemClick(item, activity, view));
        ((TextView) helper.getView(R.id.tvBtnDelete)).setOnClickListener(view -> onDeleteClick(activity, item, helper, view));
    }

}
