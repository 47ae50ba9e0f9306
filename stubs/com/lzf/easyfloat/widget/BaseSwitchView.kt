// Replaces EasyFloat's BaseSwitchView (library not served): the close area shown at the bottom while dragging.
package com.lzf.easyfloat.widget

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

open class BaseSwitchView(context: Context) : FrameLayout(context) {
    init { addView(TextView(context).apply { text = "拖到此处关闭"; gravity = Gravity.CENTER }, LayoutParams(-1, -1)) }
    open fun setInRange(inRange: Boolean) = setBackgroundColor(if (inRange) 0xCCFF3B30.toInt() else 0x66FF3B30)
}
