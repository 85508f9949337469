/*
 * Request type that only passes the context on to ApiRequestManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class EmptyRequest extends ApiRequestManager {

    public EmptyRequest(Context context) {
        super(context);
    }
}
