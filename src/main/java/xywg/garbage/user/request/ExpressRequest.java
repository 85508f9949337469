/*
 * Only passes the Context to ApiRequestManager; it has no request methods.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ExpressRequest extends ApiRequestManager {
    public ExpressRequest(Context context) {
        super(context);
    }
}
