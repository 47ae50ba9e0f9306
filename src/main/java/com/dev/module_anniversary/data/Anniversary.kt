package com.dev.module_anniversary.data

import com.torvato.lib_base.utils.MmkvUtils
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** 一个倒数日事件，date 为 yyyy-MM-dd */
data class AnniversaryEvent(val name: String, val date: String)

private const val KEY_EVENTS = "anniversary_events"
private const val DAY_MS = 86_400_000L

/** 今天的日期（本地时区），yyyy-MM-dd */
fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

// 按 UTC 解析，整天相减不受夏令时影响
private fun epochDay(date: String): Long =
    SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .parse(date)!!.time / DAY_MS

/** 今天及以后："还有 N 天"（今天为 0），已过去："已经 N 天" */
fun daysText(date: String, today: String = today()): String {
    val n = epochDay(date) - epochDay(today)
    return if (n >= 0) "还有 $n 天" else "已经 ${-n} 天"
}

/** 事件列表以 JSON 存在 MMKV 里 */
object AnniversaryStore {
    fun load(): List<AnniversaryEvent> {
        val arr = JSONArray(MmkvUtils.get(KEY_EVENTS, "[]"))
        return (0 until arr.length()).map {
            arr.getJSONObject(it).let { o -> AnniversaryEvent(o.getString("name"), o.getString("date")) }
        }
    }

    fun add(event: AnniversaryEvent) {
        val arr = JSONArray(MmkvUtils.get(KEY_EVENTS, "[]"))
        arr.put(JSONObject().put("name", event.name).put("date", event.date))
        MmkvUtils.save(KEY_EVENTS, arr.toString())
    }
}
