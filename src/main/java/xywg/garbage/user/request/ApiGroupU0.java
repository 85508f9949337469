/*
 * Subclasses ApiRequestManager with no methods and only passes the context up.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ApiGroupU0 extends ApiRequestManager {
    public ApiGroupU0(Context context) {
        super(context);
    }
}
