/*
 * Passes its Context to ApiRequestManager and declares no requests of its own.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class FundRequest extends ApiRequestManager {
    public FundRequest(Context context) {
        super(context);
    }
}
