/*
 * Only forwards its Context to ApiRequestManager; it declares no request methods.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class CommunityRequest extends ApiRequestManager {
    public CommunityRequest(Context context) {
        super(context);
    }
}
