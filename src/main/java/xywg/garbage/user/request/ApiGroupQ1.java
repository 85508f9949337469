/*
 * Subclasses ApiRequestManager with no methods and only passes the context up.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ApiGroupQ1 extends ApiRequestManager {
    public ApiGroupQ1(Context context) {
        super(context);
    }
}
