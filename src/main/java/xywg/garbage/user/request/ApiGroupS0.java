/*
 * Subclasses ApiRequestManager with no methods and only passes the context up.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ApiGroupS0 extends ApiRequestManager {
    public ApiGroupS0(Context context) {
        super(context);
    }
}
