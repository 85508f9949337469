/*
 * Gives the Context to ApiRequestManager and declares nothing else.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ExtraRequest extends ApiRequestManager {
    public ExtraRequest(Context context) {
        super(context);
    }
}
