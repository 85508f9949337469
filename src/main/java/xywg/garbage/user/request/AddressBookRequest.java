/*
 * Hands its Context to ApiRequestManager; it adds no request methods.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class AddressBookRequest extends ApiRequestManager {
    public AddressBookRequest(Context context) {
        super(context);
    }
}
