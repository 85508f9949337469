@file:JvmName("ViewClickExt")

package xywg.garbage.user.click

import android.view.View

/**
 * Kotlin form of ViewClickKt.setDebouncedClickListener: after a tap the view ignores further taps
 * for 600 ms (10 ms when isAnim is set).
 */
fun View.setDebouncedClickListener(onClickListener: OnViewClickListener, isAnim: Boolean = false) {
    ViewClickKt.setDebouncedClickListener(this, onClickListener, isAnim)
}

/**
 * The same, called with the view as first argument: setDebouncedClickListener(binding.ivBack, this).
 */
@JvmName("setDebouncedClickListenerOf")
fun setDebouncedClickListener(view: View, onClickListener: OnViewClickListener, isAnim: Boolean = false) {
    ViewClickKt.setDebouncedClickListener(view, onClickListener, isAnim)
}
