/*
 * Gives its Context to ApiRequestManager; it has no request methods of its own.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class CollectRequest extends ApiRequestManager {
    public CollectRequest(Context context) {
        super(context);
    }
}
