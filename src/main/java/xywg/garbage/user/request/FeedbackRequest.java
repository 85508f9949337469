/*
 * Forwards its Context to ApiRequestManager and defines no requests here.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class FeedbackRequest extends ApiRequestManager {
    public FeedbackRequest(Context context) {
        super(context);
    }
}
