/*
 * Single-method callback that receives the clicked view, used by the debounced click helper.
 */
package xywg.garbage.user.click;

import android.view.View;

public interface OnViewClickListener {

    void onClick(View view);
}
