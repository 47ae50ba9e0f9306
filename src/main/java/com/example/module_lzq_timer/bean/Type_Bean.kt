package com.example.module_lzq_timer.bean

/** A saved countdown: its name and duration [jici] in ms. */
data class Type_Bean(val name: String, val jici: Long)
