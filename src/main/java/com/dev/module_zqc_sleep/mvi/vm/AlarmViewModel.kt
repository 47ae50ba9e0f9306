package com.dev.module_zqc_sleep.mvi.vm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.dev.module_zqc_sleep.receiver.AlarmReceiver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Calendar

data class AlarmState(
    val selectedTime: String = "",
    val isAlarmEnabled: Boolean = false,
    val soundName: String = "",
    val soundUri: String = "",
)

/**
 * The alarm's state lives in SharedPreferences: the fragment's and SettingAlarmActivity's instances
 * both follow it (and the receiver reads the sound there), so a change made in one shows in the other.
 */
class AlarmViewModel : ViewModel() {
    private var prefs: SharedPreferences? = null
    private val _state = MutableStateFlow(AlarmState())
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, _ -> _state.value = read(p) }

    /** The state the pages show, kept in step with the shared alarm settings. */
    fun state(context: Context): StateFlow<AlarmState> {
        if (prefs == null) prefs = prefs(context).also {
            it.registerOnSharedPreferenceChangeListener(listener)
            _state.value = read(it)
        }
        return _state
    }

    override fun onCleared() {
        prefs?.unregisterOnSharedPreferenceChangeListener(listener)
    }

    private fun read(p: SharedPreferences) = AlarmState(
        p.getString(TIME, "")!!, p.getBoolean(ENABLED, false), p.getString(SOUND_NAME, "")!!, p.getString(SOUND_URI, "")!!
    )

    private fun save(context: Context, edit: SharedPreferences.Editor.() -> Unit) {
        prefs(context).edit().apply(edit).apply()
        _state.value = read(prefs(context))
    }

    fun updateSelectedTime(context: Context, time: String) = save(context) { putString(TIME, time) }

    fun toggleAlarmEnabled(context: Context) = save(context) { putBoolean(ENABLED, !prefs(context).getBoolean(ENABLED, false)) }

    fun updateSound(context: Context, name: String, uri: String) =
        save(context) { putString(SOUND_NAME, name); putString(SOUND_URI, uri) }

    /** Sets the alarm for the next time the clock shows [time] ("HH:mm"): today if still ahead, else tomorrow. */
    fun parseTimeAndSetAlarm(context: Context, time: String) {
        val (hour, minute) = time.split(":").map { it.trim().toInt() }
        val now = Calendar.getInstance()
        val at = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (!after(now)) add(Calendar.DAY_OF_YEAR, 1)
        }
        alarmManager(context).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at.timeInMillis, alarmIntent(context))
    }

    fun cancelAlarm(context: Context) = alarmManager(context).cancel(alarmIntent(context))

    companion object {
        private const val TIME = "time"
        private const val ENABLED = "enabled"
        private const val SOUND_NAME = "soundName"
        const val SOUND_URI = "soundUri"

        fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences("sleep_alarm", Context.MODE_PRIVATE)

        private fun alarmManager(context: Context) = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        private fun alarmIntent(context: Context) = PendingIntent.getBroadcast(
            context, 0, Intent(context, AlarmReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
