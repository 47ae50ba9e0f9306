/*
 * Stores strings in the private "lzq_timer" SharedPreferences file. Countdown lists are kept there
 * as a JSON array of name and jici objects, and setDataList writes the form that getDataList
 * parses.
 */
package com.example.module_lzq_timer.utils

import android.content.Context
import com.example.module_lzq_timer.bean.Type_Bean
import org.json.JSONArray
import org.json.JSONObject

/** Timer settings and the saved countdown list (JSON) in SharedPreferences. */
class SP {
    companion object {
        private fun prefs(ctx: Context) = ctx.getSharedPreferences("lzq_timer", Context.MODE_PRIVATE)

        @JvmStatic
        fun getString(ctx: Context, key: String, def: String): String = prefs(ctx).getString(key, def) ?: def

        /**
         * apply writes to disk asynchronously. The next read in this process already sees the new
         * value.
         */
        @JvmStatic
        fun putString(ctx: Context, key: String, value: String) = prefs(ctx).edit().putString(key, value).apply()

        @JvmStatic
        fun getDataList(ctx: Context, key: String): MutableList<Type_Bean> {
            // A missing key reads as "[]", which gives an empty list. Malformed JSON, or an entry
            // lacking name or jici, throws a JSONException.
            val a = JSONArray(getString(ctx, key, "[]"))
            // MutableList lets callers edit the result and pass it back to setDataList.
            return MutableList(a.length()) { a.getJSONObject(it).let { o -> Type_Bean(o.getString("name"), o.getLong("jici")) } }
        }

        @JvmStatic
        fun getDataByIndex(ctx: Context, key: String, index: Int): Type_Bean = getDataList(ctx, key)[index]

        @JvmStatic
        fun setDataList(ctx: Context, key: String, list: List<Type_Bean>) =
            putString(ctx, key, JSONArray(list.map { JSONObject().put("name", it.name).put("jici", it.jici) }).toString())
    }
}
