/*
 * Passes the Context to ApiRequestManager and adds no requests of its own.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ConfigRequest extends ApiRequestManager {
    public ConfigRequest(Context context) {
        super(context);
    }
}
