// Replaces EasyFloat's OnTouchRangeListener (library not served): told about drags over the close area.
package com.lzf.easyfloat.interfaces

import com.lzf.easyfloat.widget.BaseSwitchView

interface OnTouchRangeListener {
    fun touchInRange(inRange: Boolean, view: BaseSwitchView)
    fun touchUpInRange()
}
