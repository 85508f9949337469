/*
 * Passes the Context up to ApiRequestManager and declares no requests here.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class GuideRequest extends ApiRequestManager {
    public GuideRequest(Context context) {
        super(context);
    }
}
