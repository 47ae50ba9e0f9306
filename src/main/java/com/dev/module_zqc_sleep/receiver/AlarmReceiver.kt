package com.dev.module_zqc_sleep.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dev.module_zqc_sleep.mvi.vm.AlarmViewModel

/** The alarm going off: posts a notification and plays the chosen sound (the default alarm sound if none). */
class AlarmReceiver : BroadcastReceiver() {

    @SuppressLint("MissingPermission") // POST_NOTIFICATIONS is asked before the alarm is set
    override fun onReceive(context: Context, intent: Intent) {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_HIGH).setName("闹钟").build()
        )
        manager.notify(
            NOTIFICATION_ID, NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle("闹钟")
                .setContentText("起床时间到了")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setAutoCancel(true)
                .build()
        )
        val sound = AlarmViewModel.prefs(context).getString(AlarmViewModel.SOUND_URI, "").orEmpty()
        val uri = if (sound.isEmpty()) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM) else Uri.parse(sound)
        ringtone?.stop()
        ringtone = RingtoneManager.getRingtone(context, uri)?.apply { play() }
    }

    companion object {
        const val CHANNEL = "sleep_alarm"
        const val NOTIFICATION_ID = 1001
        private var ringtone: Ringtone? = null
    }
}
