/*
 * Request type that adds nothing to ApiRequestManager but a constructor.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class BlankRequest extends ApiRequestManager {

    public BlankRequest(Context context) {
        super(context);
    }
}
