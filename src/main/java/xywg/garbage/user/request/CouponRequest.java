/*
 * Gives its Context to ApiRequestManager and declares no requests here.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class CouponRequest extends ApiRequestManager {
    public CouponRequest(Context context) {
        super(context);
    }
}
