/*
 * Passes its Context to ApiRequestManager and declares no requests of its own.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class AccountRequest extends ApiRequestManager {
    public AccountRequest(Context context) {
        super(context);
    }
}
