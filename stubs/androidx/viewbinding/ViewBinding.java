/*
 * Stand-in for androidx.viewbinding.ViewBinding (androidx.viewbinding:viewbinding, not served):
 * a generated binding class hands out the root view of the layout it bound.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {

    @NonNull
    View getRoot();
}
