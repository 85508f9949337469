/*
 * Request type with only a constructor that passes the context to ApiRequestManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class IdleRequest extends ApiRequestManager {

    public IdleRequest(Context context) {
        super(context);
    }
}
