/*
 * Passes the Context up to ApiRequestManager and adds nothing further.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class CartRequest extends ApiRequestManager {
    public CartRequest(Context context) {
        super(context);
    }
}
