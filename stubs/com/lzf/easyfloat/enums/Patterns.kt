// Replaces EasyFloat's enums (library not served). ShowPattern: CURRENT_ACTIVITY is an app window, ALL_TIME an
// overlay (needs the overlay permission). SidePattern: RESULT_* snap the window to a side after a drag.
package com.lzf.easyfloat.enums

enum class ShowPattern { CURRENT_ACTIVITY, ALL_TIME }

enum class SidePattern { DEFAULT, RESULT_LEFT, RESULT_RIGHT, RESULT_HORIZONTAL }
