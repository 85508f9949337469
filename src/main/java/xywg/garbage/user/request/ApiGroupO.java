/*
 * Subclasses ApiRequestManager with no methods and only passes the context up.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ApiGroupO extends ApiRequestManager {
    public ApiGroupO(Context context) {
        super(context);
    }
}
