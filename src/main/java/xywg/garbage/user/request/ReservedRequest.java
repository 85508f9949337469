/*
 * Request type that adds no methods to ApiRequestManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ReservedRequest extends ApiRequestManager {

    public ReservedRequest(Context context) {
        super(context);
    }
}
