/*
 * Gives its Context to ApiRequestManager and has no request methods.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class HomeRequest extends ApiRequestManager {
    public HomeRequest(Context context) {
        super(context);
    }
}
