// Stand-in for the progress-indicator interface of com.example.transferee, the app's local image
// viewer module (Transferee) that no registry serves. Only what the stand-in viewer needs.
package com.example.transferee.style;

import android.widget.FrameLayout;

/**
 * Shows, per page of the viewer, that the page's image is still loading.
 */
public interface IProgressIndicator {

    /** Puts the indicator of the page at position into the page's frame. */
    void attach(int position, FrameLayout parent);

    /** The page's image starts loading. */
    void onStart(int position);

    /** The page's image has loaded or failed. */
    void onFinish(int position);
}
