/*
 * Subclasses ApiRequestManager with no methods and only passes the context up.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ApiGroupR0 extends ApiRequestManager {
    public ApiGroupR0(Context context) {
        super(context);
    }
}
