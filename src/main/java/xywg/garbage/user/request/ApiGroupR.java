/*
 * Subclasses ApiRequestManager with no methods and only passes the context up.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ApiGroupR extends ApiRequestManager {
    public ApiGroupR(Context context) {
        super(context);
    }
}
