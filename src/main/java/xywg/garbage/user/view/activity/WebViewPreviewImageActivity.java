/*
 * Shows one image full screen, taken from a list of paths. Companion.start packs the paths as a
 * string list and the chosen index into an intent. initData reads them back and loads the path at
 * that index into the photo view through GlideImageLoader, and tapping the photo closes the
 * screen. The view binding comes from the shared BindingInflater, which getBindingInflater
 * returns.
 */
package xywg.garbage.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import xywg.garbage.user.binding.WebviewPreviewImageBinding;
import xywg.garbage.user.common.BaseViewBindingActivity;
import xywg.garbage.user.util.GlideImageLoader;

public final class WebViewPreviewImageActivity extends BaseViewBindingActivity<WebviewPreviewImageBinding> {

    /**
     * Holds the static start helper. The marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, String[] imagePaths, int currentItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imagePaths, "imagePaths");
            Intent intent = new Intent(context, WebViewPreviewImageActivity.class);
            // The array is turned into a mutable list and cast to ArrayList, the type
            // putStringArrayListExtra takes. For example, paths {a, b, c} with currentItem 1
            // travel as a three-string list plus the int 1.
            intent.putStringArrayListExtra("imagePaths", (ArrayList<String>) ArraysKt.toMutableList(imagePaths));
            intent.putExtra("currentItem", currentItem);
            context.startActivity(intent);
        }
    }

    public static final Companion companion = new Companion(null);

    @Override
    protected kotlin.jvm.functions.Function1<LayoutInflater, WebviewPreviewImageBinding> getBindingInflater() {
        // Returns the one shared BindingInflater, which inflates
        // WebviewPreviewImageBinding.
        return BindingInflater.INSTANCE;
    }

    /**
     * Nothing is set here; the only listener, the photo click, is registered in initView.
     */
    @Override
    protected void setListeners() {
    }

    @Override
    protected void initView() {
        getBinding().photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebViewPreviewImageActivity.onPhotoViewClick(WebViewPreviewImageActivity.this, view);
            }
        });
    }

    @Override
    protected void initData() {
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("imagePaths");
        // currentItem falls back to 0, the first path.
        int intExtra = getIntent().getIntExtra("currentItem", 0);

        getBinding().photoView.enable();
        // For example, list {a, b, c} with index 1 loads path b. get needs a non-null list and 0
        // <= index < size, so the activity must be opened with both extras, as start does.
        GlideImageLoader.loadRawObject(this, stringArrayListExtra.get(intExtra), getBinding().photoView);
    }

    /**
     * 点击返回
     */
    private static final void onPhotoViewClick(WebViewPreviewImageActivity activity, View view) {
        // Kotlin's null check on the captured activity. Then finish closes the preview and returns
        // to whatever started it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
