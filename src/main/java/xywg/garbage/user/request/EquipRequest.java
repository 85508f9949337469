/*
 * Forwards its Context to ApiRequestManager; it defines no request methods.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class EquipRequest extends ApiRequestManager {
    public EquipRequest(Context context) {
        super(context);
    }
}
