/*
 * Binds an image-preview layout whose ConstraintLayout root holds a PhotoView from a third-party
 * image-viewer library. Both inflate overloads reach bind, which requires that view and wraps it
 * together with the root.
 */
package xywg.garbage.user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.transferee.view.image.PhotoView;

import xywg.garbage.user.R;

public final class WebviewPreviewImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Only this child is bound here. Any other views in the layout can be reached only through
     * getRoot.
     */
    public final PhotoView photoView;

    private WebviewPreviewImageBinding(ConstraintLayout rootView,
            PhotoView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    @Override
    
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WebviewPreviewImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebviewPreviewImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_webview_preview_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebviewPreviewImageBinding bind(View rootView) {
        PhotoView photoView = rootView.findViewById(R.id.photoView);
        if (photoView == null) {
            String missingId = "photoView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to ConstraintLayout, unlike the LinearLayout roots of the other
        // bindings. Replacing the layout's top-level container means changing this cast and
        // getRoot's return type together.
        return new WebviewPreviewImageBinding((ConstraintLayout) rootView, photoView);
    }
}
