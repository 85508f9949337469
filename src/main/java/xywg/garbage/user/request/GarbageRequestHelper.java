/*
 * Adds nothing beyond ApiRequestManager; its constructor only forwards the context to it.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class GarbageRequestHelper extends ApiRequestManager {

    public GarbageRequestHelper(Context context) {
        super(context);
    }
}
