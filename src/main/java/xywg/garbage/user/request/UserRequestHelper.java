/*
 * Only forwards the context to ApiRequestManager and adds no members of its own.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class UserRequestHelper extends ApiRequestManager {

    public UserRequestHelper(Context context) {
        super(context);
    }
}
