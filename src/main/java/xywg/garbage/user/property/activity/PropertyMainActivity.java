/*
 * Property home screen that shows either a prompt to bind a house or the one house currently
 * chosen, with entries for managing houses, paying fees and viewing payment records. On start it
 * loads houses from a lazily created PropertyRepository and shows the first one, or the unbound
 * layout when the list is empty. After that, the shown house changes through EventBus events such
 * as those posted by the house-management screen: a chosen house is displayed, and a removal of
 * the shown house switches back to the unbound layout. showHouse sets selectedId and currentHouse
 * together to track what is shown.
 */
package xywg.garbage.user.property.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import xywg.garbage.user.binding.PropertyMainBinding;
import xywg.garbage.user.net.bean.PropertyHouseBean;
import xywg.garbage.user.property.repository.PropertyRepository;
import xywg.garbage.user.util.ToastUtil;

public final class PropertyMainActivity extends BaseViewBindingActivity<PropertyMainBinding> implements OnViewClickListener {

    private final Lazy viewModel;

    /**
     * Id of the displayed house as a string, empty while the unbound layout is shown. It is passed
     * to the management screen and used to match incoming events.
     */
    private String selectedId;

    /**
     * The house last shown. showUnbound leaves it unchanged, so selectedId, not this field,
     * decides whether a house counts as bound.
     */
    private PropertyHouseBean currentHouse;

    static {
        new PropertyMainActivity.Companion(null);
    }

    public PropertyMainActivity() {
        super();
        this.selectedId = "";

        final class RepositoryFactory extends Lambda<PropertyRepository> implements Function0<PropertyRepository> {
            RepositoryFactory() {
                super(0);
            }

            @Override
            public final PropertyRepository invoke() {
                return new PropertyRepository(PropertyMainActivity.this);
            }
        }

        this.viewModel = LazyKt.lazy(new RepositoryFactory());
    }

    private final PropertyRepository getViewModel() {
        return (PropertyRepository) this.viewModel.getValue();
    }

    @Override
    protected Function1<LayoutInflater, PropertyMainBinding> getBindingInflater() {
        return PropertyMainBindingInflater.INSTANCE;
    }

    @SuppressLint({"SetTextI18n"})
    private final void showHouse(PropertyHouseBean bean) {
        this.currentHouse = bean;
        getBinding().layoutBindNone.setVisibility(View.GONE);
        getBinding().layoutBindAny.setVisibility(View.VISIBLE);
        this.selectedId = String.valueOf(bean.getId());
        getBinding().princeText.setText(bean.getAddress());
        getBinding().villageNameText.setText(Intrinsics.stringPlus(bean.getVillageName(), bean.getHouseName()));
    }

    @Override
    protected void setListeners() {
        getViewModel().getHouses().observe(this, list -> onHousesLoaded(this, list));
        getViewModel().loadHouses();
    }

    private static final void onHousesLoaded(PropertyMainActivity activity, List it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Every load result shows its first house, replacing any earlier choice; this is why the
        // String event below only reloads while nothing is selected.
        if (it.isEmpty()) {
            activity.showUnbound();
        } else {
            PropertyHouseBean house = (PropertyHouseBean) it.get(0);
            activity.currentHouse = house;
            Intrinsics.checkNotNull(house);
            activity.showHouse(house);
        }
    }

    private final void showUnbound() {
        this.selectedId = "";
        getBinding().layoutBindNone.setVisibility(View.VISIBLE);
        getBinding().layoutBindAny.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        AppCompatTextView appCompatTextView = getBinding().bindButton;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvBtnGoBind");
        ViewClickKt.setDebouncedClickListener$default(appCompatTextView, this, false, 2, null);
        ConstraintLayout constraintLayout = getBinding().layoutBindAny;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.layoutBindAny");
        ViewClickKt.setDebouncedClickListener$default(constraintLayout, this, false, 2, null);
        LinearLayout linearLayout = getBinding().layoutProperty;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.layoutProperty");
        ViewClickKt.setDebouncedClickListener$default(linearLayout, this, false, 2, null);
        ConstraintLayout constraintLayout2 = getBinding().layoutPaymentRecord;
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.layoutPaymentRecord");
        ViewClickKt.setDebouncedClickListener$default(constraintLayout2, this, false, 2, null);
    }

    @Override
    protected void initData() {
        // The check keeps a repeat initData from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        Integer viewId;
        if (view == null) {
            viewId = null;
        } else {
            viewId = Integer.valueOf(view.getId());
        }
        // Both the bind button and the bound-house card open the management screen, passing the
        // current selection so that screen can mark it.
        if ((viewId == null || viewId.intValue() != R.id.tvBtnGoBind) && (viewId == null || viewId.intValue() != R.id.layoutBindAny)) {
            if (viewId == null || viewId.intValue() != R.id.layoutProperty) {
                if (viewId != null && viewId.intValue() == R.id.layoutPaymentRecord) {
                    PropertyPaymentRecordActivity.Companion.start(this);
                }
            } else {
                // Paying needs a bound house. currentHouse is non-null whenever selectedId is set,
                // because only showHouse sets selectedId to a value, and it sets currentHouse as
                // well.
                if (this.selectedId.length() == 0) {
                    ToastUtil.showShortToast("请先绑定房屋");
                    return;
                }
                PropertyPaymentActivity.Companion companion = PropertyPaymentActivity.Companion;
                PropertyHouseBean propertyHouseBean = this.currentHouse;
                Intrinsics.checkNotNull(propertyHouseBean);
                companion.start(this, propertyHouseBean);
            }
        } else {
            PropertyHouseManageActivity.Companion.start(this, this.selectedId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(String refreshPropertyHouse) {
        Intrinsics.checkNotNullParameter(refreshPropertyHouse, "refreshPropertyHouse");
        // Once a house is shown, this message is ignored, so a refresh never replaces the current
        // choice with the list's first house.
        if (this.selectedId.length() == 0 && Intrinsics.areEqual("RefreshPropertyHouse", refreshPropertyHouse)) {
            getViewModel().loadHouses();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(PropertyHouseBean bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        // Source -1 means a removal, and the screen goes back to unbound only when the removed id
        // is the one shown.
        if (bean.getSource() == -1) {
            if (Intrinsics.areEqual(this.selectedId, String.valueOf(bean.getId()))) {
                showUnbound();
            }
        } else if (bean.getSource() != 1 || Intrinsics.areEqual(this.selectedId, String.valueOf(bean.getId()))) {
            showHouse(bean);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
