/*
 * Request type that adds only a constructor to ApiRequestManager.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class StubRequest extends ApiRequestManager {

    public StubRequest(Context context) {
        super(context);
    }
}
