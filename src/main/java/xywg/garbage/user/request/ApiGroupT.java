/*
 * Subclasses ApiRequestManager with no methods and only passes the context up.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ApiGroupT extends ApiRequestManager {
    public ApiGroupT(Context context) {
        super(context);
    }
}
