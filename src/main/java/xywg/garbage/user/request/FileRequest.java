/*
 * Passes its Context up to ApiRequestManager and adds no request methods.
 */
package xywg.garbage.user.request;

import android.content.Context;

public class FileRequest extends ApiRequestManager {
    public FileRequest(Context context) {
        super(context);
    }
}
