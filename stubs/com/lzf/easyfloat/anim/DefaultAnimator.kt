// Replaces EasyFloat's DefaultAnimator (library not served): fades the floating window in and out.
package com.lzf.easyfloat.anim

import android.view.View

open class DefaultAnimator {
    open fun enter(view: View) { view.alpha = 0f; view.animate().alpha(1f).setDuration(200).start() }
    open fun exit(view: View, end: () -> Unit) { view.animate().alpha(0f).setDuration(200).withEndAction(end).start() }
}
