/*
 * Shows a success screen after a group-order payment and, on "complete", opens the group order
 * list and the group detail page, then closes itself. Launcher.start writes groupCode and
 * groupTypeIsGood as Intent extras. initData reads them back under the same keys. onClick passes
 * them on to the next two screens. The keys in start and initData must stay identical, or the
 * values silently fall back to null and true.
 */
package xywg.garbage.user.group.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;

import xywg.garbage.user.R;
import xywg.garbage.user.click.OnViewClickListener;
import xywg.garbage.user.click.ViewClickKt;
import xywg.garbage.user.common.BaseViewBindingActivity;
import xywg.garbage.user.binding.GroupPaySuccessBinding;

public final class GroupPaySuccessActivity extends BaseViewBindingActivity<GroupPaySuccessBinding> implements OnViewClickListener {

    private String groupCode;
    /**
     * Starts as true, the same fallback initData uses when the extra is absent, so both paths
     * agree on the default.
     */
    private boolean groupTypeIsGood = true;

    @Override
    protected Function1<LayoutInflater, GroupPaySuccessBinding> getBindingInflater() {
        // Returns one shared function reference to GroupPaySuccessBinding.inflate rather than
        // building a new inflater on each call.
        return BindingInflater.INSTANCE;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {
        AppCompatTextView btnComplete = getBinding().btnComplete;
        // 布尔参数取默认值
        ViewClickKt.setDebouncedClickListener$default(btnComplete, this, false, 2, null);
    }

    @Override
    protected void initData() {
        groupCode = getIntent().getStringExtra("groupCode");
        // A missing extra yields true here, matching the field initializer.
        groupTypeIsGood = getIntent().getBooleanExtra("groupTypeIsGood", true);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, so the following check short-circuits and nothing happens.
        Integer viewId = v == null ? null : v.getId();
        if (viewId != null && viewId == R.id.btnComplete) {
            // The list screen gets 1 when groupTypeIsGood is false and 0 when it is true; for
            // example, a launch with groupTypeIsGood=false opens the list with 1.
            GroupOrderListActivity.launcher.start(this, !groupTypeIsGood ? 1 : 0);
            // 最后两个参数取默认值
            GroupDetailActivity.Starter.start$default(GroupDetailActivity.Companion, this, groupCode, groupTypeIsGood, null, null, 24, null);
            // Finishing after starting both screens removes this page from the back stack, so
            // pressing back from them does not return to the success screen.
            finish();
        }
    }

    /**
     * Kotlin function-reference wrapper whose invoke only casts its argument and calls
     * GroupPaySuccessBinding.inflate.
     */
    static final class BindingInflater extends FunctionReferenceImpl implements Function1 {
        public static final BindingInflater INSTANCE = new BindingInflater();

        BindingInflater() {
            super(1, GroupPaySuccessBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lxywg/garbage/user/databinding/ActivityGroupPaySuccessBinding;", 0);
        }

        @Override
        public final Object invoke(@NonNull Object inflater) {
            return GroupPaySuccessBinding.inflate((LayoutInflater) inflater);
        }
    }

    public static final class Launcher {
        private Launcher() {
            super();
        }

        public /* synthetic */ Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Puts both values under the keys initData reads, then starts the activity from the given
         * context.
         */
        public final void start(@NonNull Context context, @NonNull String groupCode, boolean groupTypeIsGood) {
            Intent intent = new Intent(context, GroupPaySuccessActivity.class);
            intent.putExtra("groupCode", groupCode);
            intent.putExtra("groupTypeIsGood", groupTypeIsGood);
            context.startActivity(intent);
        }
    }

    /**
     * Single holder through which callers reach start.
     */
    public static final Launcher Companion = new Launcher(null);
}
