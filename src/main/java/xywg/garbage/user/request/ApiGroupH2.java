/*
 * Subclasses ApiRequestManager with no methods and only passes the context up.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ApiGroupH2 extends ApiRequestManager {
    public ApiGroupH2(Context context) {
        super(context);
    }
}
