/*
 * Passes the Context up to ApiRequestManager and declares nothing more.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class DialogRequest extends ApiRequestManager {
    public DialogRequest(Context context) {
        super(context);
    }
}
