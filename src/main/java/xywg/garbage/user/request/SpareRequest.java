/*
 * Request type whose only member is a constructor that passes the context on.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class SpareRequest extends ApiRequestManager {

    public SpareRequest(Context context) {
        super(context);
    }
}
