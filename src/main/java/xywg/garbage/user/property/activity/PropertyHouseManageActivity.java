/*
 * Shows the user's bound houses in a pull-to-refresh list where a house can be picked, edited or
 * deleted, or a new one bound, and reports the outcome to other screens over the EventBus. Houses
 * come from a lazily created PropertyRepository whose LiveData feeds onHousesLoaded, which refills
 * the shared houses list, redraws the adapter and clears selectedId if that house has vanished.
 * selectedId arrives as the idSelected extra and is read by HouseAdapter to draw the check boxes.
 * A deletion runs through confirmDelete, the dialog, ConfirmDeleteListener and deleteHouse to
 * onHouseDeleted, which posts the house with source -1 and reloads.
 */
package xywg.garbage.user.property.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xywg.garbage.user.R;
import xywg.garbage.user.click.OnViewClickListener;
import xywg.garbage.user.click.ViewClickKt;
import xywg.garbage.user.common.BaseViewBindingActivity;
import xywg.garbage.user.common.dialog.CommonDialog;
import xywg.garbage.user.binding.PropertyHouseManageBinding;
import xywg.garbage.user.net.bean.PropertyHouseBean;
import xywg.garbage.user.property.repository.PropertyRepository;

public final class PropertyHouseManageActivity extends BaseViewBindingActivity<PropertyHouseManageBinding> implements OnViewClickListener {

    /**
     * Entry point other screens use to open this activity with their current selection.
     */
    public static final PropertyHouseManageActivity.Launcher Companion = new PropertyHouseManageActivity.Launcher(null);

    private final Lazy viewModel;

    private final Lazy adapter;

    /**
     * String form of the chosen house id, empty when none is chosen. It is compared against
     * String.valueOf(id) and parsed back to an int in onHousesLoaded, so when it is not empty it
     * must hold a whole number.
     */
    private String selectedId;

    /**
     * Single list object shared with the adapter. It is cleared and refilled in place, never
     * replaced, so the adapter always sees the current houses.
     */
    private final List<PropertyHouseBean> houses;

    public PropertyHouseManageActivity() {
        super();
        this.selectedId = "";
        this.houses = new ArrayList<>();

        final class RepositoryFactory extends Lambda<PropertyRepository> implements Function0<PropertyRepository> {
            RepositoryFactory() {
                super(0);
            }

            @Override
            public final PropertyRepository invoke() {
                return new PropertyRepository(PropertyHouseManageActivity.this);
            }
        }

        this.viewModel = LazyKt.lazy(new RepositoryFactory());

        final class HouseAdapterFactory extends Lambda<HouseAdapter> implements Function0<HouseAdapter> {
            HouseAdapterFactory() {
                super(0);
            }

            @Override
            public final HouseAdapter invoke() {
                List list = getHouses(PropertyHouseManageActivity.this);
                HouseAdapter adapter = new HouseAdapter(PropertyHouseManageActivity.this, list);
                // The empty view is attached to the binding's recycler view, so getAdapter may
                // only be called once the binding exists; initData is where the first call
                // happens.
                adapter.setEmptyView(R.layout.layout_property_house_recycler_view_empty, PropertyHouseManageActivity.this.getBinding().recyclerView);
                return adapter;
            }
        }

        this.adapter = LazyKt.lazy(new HouseAdapterFactory());
    }

    /**
     * Static bridges like these let HouseAdapter and ConfirmDeleteListener reach this activity's
     * private state and private methods.
     */
    public static final List getHouses(PropertyHouseManageActivity activity) {
        return activity.houses;
    }

    public static final String getSelectedId(PropertyHouseManageActivity activity) {
        return activity.selectedId;
    }

    public static final void deleteHouse(PropertyHouseManageActivity activity, PropertyHouseBean bean) {
        activity.removeHouse(bean);
    }

    public static final void confirmDelete(PropertyHouseManageActivity activity, PropertyHouseBean bean, SwipeMenuLayout layout) {
        activity.showDeleteDialog(bean, layout);
    }

    private final PropertyRepository getViewModel() {
        return (PropertyRepository) this.viewModel.getValue();
    }

    private final HouseAdapter getAdapter() {
        return (HouseAdapter) this.adapter.getValue();
    }

    private final void removeHouse(PropertyHouseBean bean) {
        // The delete result is observed against this activity's lifecycle, and its value is never
        // inspected, so any emitted result is handled as a completed deletion.
        getViewModel().deleteHouse(bean.getId()).observe(this, result -> onHouseDeleted(this, bean, result));
    }

    private final void showDeleteDialog(PropertyHouseBean bean, SwipeMenuLayout layout) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setContent("确认删除此项吗？");
        builder.setLeftText("取消");
        builder.setRightText("确认");
        // The listener maps the dialog's left button to cancel and its right button to the actual
        // delete.
        builder.setListener(new ConfirmDeleteListener(layout, this, bean));
        builder.build().show();
    }

    private static final void onHouseDeleted(PropertyHouseManageActivity activity, PropertyHouseBean house, Object result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(house, "$house");
        // Clearing selectedId first keeps the reload's onHousesLoaded from posting a second
        // removal event for the same house.
        if (Intrinsics.areEqual(activity.selectedId, String.valueOf(house.getId()))) {
            activity.selectedId = "";
        }
        // Source -1 marks the event as a removal. This activity's own subscriber ignores it, and
        // the main screen drops back to unbound if it was showing this house.
        house.setSource(-1);
        EventBus.getDefault().post(house);
        activity.getViewModel().loadHouses();
    }

    @Override
    protected Function1<LayoutInflater, PropertyHouseManageBinding> getBindingInflater() {
        return HouseManageBindingInflater.INSTANCE;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    protected void setListeners() {
        // The observer is attached before the first load is requested, and every later loadHouses
        // call, whether from a refresh, an event or a deletion, also lands in onHousesLoaded.
        getViewModel().getHouses().observe(this, list -> onHousesLoaded(this, list));
        getViewModel().loadHouses();
    }

    private static final void onHousesLoaded(PropertyHouseManageActivity activity, List it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The refresh animation is stopped on every load result, whether or not a pull gesture
        // started it.
        activity.getBinding().smartRefreshLayout.finishRefresh();
        activity.houses.clear();
        List list = activity.houses;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        list.addAll(it);
        activity.getAdapter().notifyDataSetChanged();
        // A linear search for a house whose id, as a string, equals selectedId; selectedHouse ends null when
        // none matches.
        if (activity.selectedId.length() > 0) {
            Iterator<PropertyHouseBean> iterator = activity.houses.iterator();
            Object selectedHouse;
            do {
                if (!iterator.hasNext()) {
                    selectedHouse = null;
                    break;
                }
                selectedHouse = iterator.next();
            } while (!Intrinsics.areEqual(String.valueOf(((PropertyHouseBean) selectedHouse).getId()), activity.selectedId));
            // The selected house is no longer in the list: report it as removed
            if (selectedHouse == null) {
                // Example: if selectedId is "12" and no house 12 is in the new list, this posts a
                // bean with id 12 and source -1, so the main screen drops house 12.
                // Integer.parseInt throws here if selectedId is not numeric.
                EventBus.getDefault().post(new PropertyHouseBean("", "", "", 0, "", "", Integer.parseInt(activity.selectedId), 0, 0, "", -1));
                activity.selectedId = "";
            }
        }
    }

    @Override
    protected void initView() {
        // A pull gesture only requests a reload; onHousesLoaded later stops the animation.
        getBinding().smartRefreshLayout.setOnRefreshListener((OnRefreshListener) it -> handleRefresh(this, it));
        AppCompatTextView appCompatTextView = getBinding().bindHouseButton;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvBtnBindHouse");
        // Taps on the bind button reach onClick below through a debounced listener.
        ViewClickKt.setDebouncedClickListener$default(appCompatTextView, this, false, 2, null);
        // The toolbar back button goes through onBackPressed, so the first house is still reported
        // when nothing is selected.
        getBinding().toolBar.setOnClickBackLayoutListener(() -> handleBack(this));
    }

    private static final void handleRefresh(PropertyHouseManageActivity activity, RefreshLayout it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        activity.getViewModel().loadHouses();
    }

    private static final void handleBack(PropertyHouseManageActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    @Override
    protected void initData() {
        // The check keeps a repeat initData from registering twice, which EventBus rejects with an
        // exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String stringExtra = getIntent().getStringExtra("idSelected");
        // The extra must be present: Launcher.start always sets it, but starting this activity
        // without it throws here.
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(ID_SELECTED)");
        this.selectedId = stringExtra;
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onClick(View view) {
        Integer viewId;
        if (view == null) {
            viewId = null;
        } else {
            viewId = Integer.valueOf(view.getId());
        }
        // Opens the bind screen to bind a new house, not to edit an existing one.
        if (viewId != null && viewId.intValue() == R.id.tvBtnBindHouse) {
            PropertyHouseBindActivity.Companion.start(this, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Without a selection, hand back the first house
        if (this.selectedId.length() == 0 && !this.houses.isEmpty()) {
            EventBus.getDefault().post(this.houses.get(0));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(String refreshPropertyHouse) {
        Intrinsics.checkNotNullParameter(refreshPropertyHouse, "refreshPropertyHouse");
        // Only the exact RefreshPropertyHouse message triggers a reload; any other string posted
        // on the bus is ignored.
        if (Intrinsics.areEqual("RefreshPropertyHouse", refreshPropertyHouse)) {
            getViewModel().loadHouses();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(PropertyHouseBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        // Removals are skipped because onHouseDeleted already reloads. Any other house event,
        // including the one posted when a row is tapped, reloads the list.
        if (bean.getSource() == -1) {
            return;
        }
        getViewModel().loadHouses();
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * idSelected is the selected house id as a string, or empty for none; initData requires
         * the extra.
         */
        public final void start(Context context, String idSelected) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(idSelected, "idSelected");
            Intent intent = new Intent(context, PropertyHouseManageActivity.class);
            intent.putExtra("idSelected", idSelected);
            context.startActivity(intent);
        }
    }
}
