/*
 * Subclasses ApiRequestManager with no methods and only passes the context up.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ApiGroupK3 extends ApiRequestManager {
    public ApiGroupK3(Context context) {
        super(context);
    }
}
