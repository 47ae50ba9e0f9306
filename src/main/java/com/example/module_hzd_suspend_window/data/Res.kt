/*
 * Holds module-level resource tables that the rest of the module can read: one list pairs hex
 * colour strings with mipmap drawable IDs, two lists hold only mipmap IDs, and three string
 * constants serve as tags. All three lists are top-level MutableLists, so any code that changes
 * one changes it for every reader.
 */
package com.example.module_hzd_suspend_window.data

import com.example.module_hzd_suspend_window.R

/**
 * Each entry pairs a "#RRGGBB" colour string with one drawable; there are 20 entries, and position
 * matters to any caller that indexes them.
 */
val pflist: MutableList<Pair<String, Int>> = mutableListOf(
    Pair("#FFFFFF", R.mipmap.a_shizhong_ben_20),
    Pair("#030303", R.mipmap.a_shizhong_ben_21),
    Pair("#F9CBF0", R.mipmap.a_shizhong_ben_22),
    Pair("#EA688A", R.mipmap.a_shizhong_ben_23),
    Pair("#F2CA75", R.mipmap.a_shizhong_ben_23_1),
    Pair("#FF95AC", R.mipmap.a_shizhong_ben_24),
    Pair("#48FEFF", R.mipmap.a_shizhong_ben_24_1),
    Pair("#B8FFE8", R.mipmap.a_shizhong_ben_25),
    Pair("#EA4122", R.mipmap.a_shizhong_ben_26),
    Pair("#63E3FC", R.mipmap.a_shizhong_ben_27),
    Pair("#F5C82F", R.mipmap.a_shizhong_ben_28),
    Pair("#FD6A58", R.mipmap.a_shizhong_ben_29),
    Pair("#41C3FF", R.mipmap.a_shizhong_ben_30),
    Pair("#C4FF45", R.mipmap.a_shizhong_ben_31),
    Pair("#8FFFF3", R.mipmap.a_shizhong_ben_32),
    Pair("#02F7B2", R.mipmap.a_shizhong_ben_34),
    Pair("#3B21FE", R.mipmap.a_shizhong_ben_35),
    Pair("#884AFF", R.mipmap.a_shizhong_ben_36),
    Pair("#FF2A6C", R.mipmap.a_shizhong_ben_37),
    Pair("#03DF88", R.mipmap.a_shizhong_ben_38),
)

/**
 * Ten drawable IDs, in the order they are listed.
 */
val gouwulist: MutableList<Int> = mutableListOf(
    R.mipmap.a_gouwusj_ben_3,R.mipmap.a_gouwusj_ben_4,R.mipmap.a_gouwusj_ben_5,
    R.mipmap.a_gouwusj_ben_6,R.mipmap.a_gouwusj_ben_7,R.mipmap.a_gouwusj_ben_8,
    R.mipmap.a_gouwusj_ben_9,R.mipmap.a_gouwusj_ben_10,R.mipmap.a_gouwusj_ben_11,
    R.mipmap.a_gouwusj_ben_12
)

/**
 * Eleven drawable IDs; the last three come from a different image set than the first eight.
 */
val xfbglist: MutableList<Int> = mutableListOf(
    R.mipmap.a_sekuai_ben_1,R.mipmap.a_sekuai_ben_2,R.mipmap.a_sekuai_ben_3,
    R.mipmap.a_sekuai_ben_4,R.mipmap.a_sekuai_ben_5,R.mipmap.a_sekuai_ben_6,
    R.mipmap.a_sekuai_ben_7,R.mipmap.a_sekuai_ben_8,R.mipmap.pifua_shouye_ben_14,
    R.mipmap.pifua_shouye_ben_15,R.mipmap.pifua_shouye_ben_20

)

/**
 * Plain string constants with no behaviour of their own; their meaning lies with whoever reads
 * them.
 */
val XUANFU_TAG = "TIMEWINDOW"
val BGTAG = "BGTAG"
val TXTTAG = "TXTTAG"
