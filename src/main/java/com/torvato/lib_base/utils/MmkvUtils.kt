/*
 * Wraps MMKV's default instance with typed reads and one save that picks the encoding from the
 * value's runtime type.
 */
package com.torvato.lib_base.utils

import com.tencent.mmkv.MMKV

/** Key-value store over MMKV; the value's type is given by the default. */
object MmkvUtils {
    /**
     * Fetched on each access; MMKV must be initialized first, as HomeApplication does.
     */
    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    fun get(key: String, default: Int): Int = mmkv.decodeInt(key, default)
    fun get(key: String, default: Boolean): Boolean = mmkv.decodeBool(key, default)
    fun get(key: String, default: String): String = mmkv.decodeString(key, default) ?: default

    fun save(key: String, value: Any) {
        // Anything not Int or Boolean is stored as its toString, so saving 5L stores "5", read
        // back through the String get.
        when (value) {
            is Int -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }
}
