/*
 * Only hands its Context to ApiRequestManager and adds nothing further.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class GroupRequest extends ApiRequestManager {
    public GroupRequest(Context context) {
        super(context);
    }
}
