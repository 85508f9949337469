/*
 * Only forwards the Context to ApiRequestManager; it defines no requests here.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class BannerRequest extends ApiRequestManager {
    public BannerRequest(Context context) {
        super(context);
    }
}
