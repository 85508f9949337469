/*
 * Forwards the Context to ApiRequestManager; it defines no request methods.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class GoodsRequest extends ApiRequestManager {
    public GoodsRequest(Context context) {
        super(context);
    }
}
