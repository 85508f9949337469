/*
 * Hands its Context to ApiRequestManager and adds no requests of its own.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class ExchangeRequest extends ApiRequestManager {
    public ExchangeRequest(Context context) {
        super(context);
    }
}
