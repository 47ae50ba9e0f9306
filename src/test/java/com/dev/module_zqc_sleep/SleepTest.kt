/*
 * Robolectric tests for the sleep tab's alarm clock and tool tiles, run in MainActivity through a
 * Compose rule. The alarm tests build the alarm page and SettingAlarmActivity by hand from
 * recorded intents, then pass the result back with receiveResult. They then check the shown time,
 * the AlarmManager schedule, cancelling, and the notification the alarm's PendingIntent posts. The
 * tool test records ARouter's log through a proxy logger to see which route paths are requested
 * once the ad gate and the camera permission allow it.
 */
package com.dev.module_zqc_sleep

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import com.dev.module_zqc_sleep.activity.SettingAlarmActivity
import com.dev.module_zqc_sleep.mvi.vm.AlarmViewModel
import com.example.module_hzd_suspend_window.activity.ChengJiContainerActivity
import com.torvato.module_home.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Calendar
import com.example.module_hzd_suspend_window.R as SwR
import com.torvato.module_home.R as HomeR

@RunWith(RobolectricTestRunner::class)
class SleepTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the shadow of the current application's AlarmManager.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Home tab tvTab3 → alarm page → 设置时间 → SettingAlarmActivity, where the hour goes 07 → 08. */
    private fun openSettingAndStepHour(): Triple<Activity, SettingAlarmActivity, android.content.Intent> {
        // Lets MainActivity finish its start-up work before the tab is clicked.
        idle()
        compose.activity.findViewById<View>(SwR.id.tvTab3).performClick()
        // Robolectric only records started activities, so each next screen is built from the
        // recorded intent.
        val page = Robolectric.buildActivity(
            ChengJiContainerActivity::class.java, shadowOf(compose.activity).nextStartedActivity
        ).setup().get()
        compose.onNodeWithText("设置时间").performClick()
        // The alarm page starts the setting screen for a result; keeping the request intent lets
        // the result be routed back to it.
        val request = shadowOf(page).nextStartedActivityForResult.intent
        val setting = Robolectric.buildActivity(SettingAlarmActivity::class.java, request).setup().get()
        // Index 0 relies on the hour's '+' being the first such node in the tree.
        compose.onAllNodesWithText("+")[0].performClick()
        return Triple(page, setting, request)
    }

    private fun returnResult(page: Activity, setting: Activity, request: android.content.Intent) {
        // The setting screen must have finished itself, by confirm or by back, before its result
        // is delivered.
        assertTrue(setting.isFinishing)
        // Hands the page the result code and data the setting screen set, just as onActivityResult
        // would get them.
        shadowOf(page).receiveResult(request, shadowOf(setting).resultCode, shadowOf(setting).resultIntent)
        compose.waitForIdle()
    }

    /** The alarm is the next time the clock shows hour:minute: ahead of now, within a day. */
    private fun assertNextOccurrence(hour: Int, minute: Int) {
        val trigger = alarms.peekNextScheduledAlarm()!!.triggerAtMs
        val now = System.currentTimeMillis()
        // The trigger must lie in the future and at most 24 hours ahead, e.g. at 09:00 an 08:00
        // alarm falls at 08:00 the next day.
        assertTrue(trigger > now && trigger - now <= 24 * 3600_000L)
        val at = Calendar.getInstance().apply { timeInMillis = trigger }
        // Seconds must be zero, so the alarm lands on the whole minute.
        assertEquals(listOf(hour, minute, 0), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE], at[Calendar.SECOND]))
    }

    @Test
    fun alarmClockSetsTimeSchedulesCancelsAndRings() {
        val (page, setting, request) = openSettingAndStepHour()
        compose.onNodeWithText("确定").performClick()
        returnResult(page, setting, request)
        compose.onNodeWithText("08:00").assertExists()

        // Granted before the toggle, since the notification check at the end needs the permission
        // in place.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("已开启").assertExists()
        assertNextOccurrence(8, 0)
        // Kept now because cancelling empties the schedule, after which the PendingIntent could no
        // longer be read from it.
        val operation = alarms.peekNextScheduledAlarm()!!.operation!!

        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("已关闭").assertExists()
        assertTrue(alarms.scheduledAlarms.isEmpty())

        // Even with the schedule cancelled, sending the kept PendingIntent must still post exactly
        // one notification.
        operation.send() // the alarm going off
        idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // single() fails unless exactly one notification exists; the title comes from the standard
        // android.title extra.
        assertEquals("闹钟", posted.single().extras.getString("android.title"))
    }

    @Test
    fun cancelledSettingLeavesTheTime() {
        val (page, setting, request) = openSettingAndStepHour()
        // Back leaves without confirming, so the page must keep its earlier time.
        setting.onBackPressedDispatcher.onBackPressed()
        returnResult(page, setting, request)
        compose.onNodeWithText("08:00").assertDoesNotExist()
        // A fresh AlarmViewModel reads the stored state, so an empty selectedTime shows that
        // nothing was saved.
        assertEquals("", AlarmViewModel().state(app).value.selectedTime)
    }

    @Test
    fun alarmIsSetForTheNextOccurrenceOfEarlierAndLaterTimes() {
        val vm = AlarmViewModel()
        // An offset of -60 minutes gives a time already past today, so the alarm must move to
        // tomorrow, while +60 stays today; only hour and minute are compared, so crossing midnight
        // still passes.
        for (offset in listOf(-60, 60)) {
            val t = Calendar.getInstance().apply { add(Calendar.MINUTE, offset) }
            // Zero-padded HH:mm, e.g. 7:05 is sent as "07:05".
            vm.parseTimeAndSetAlarm(app, "%02d:%02d".format(t[Calendar.HOUR_OF_DAY], t[Calendar.MINUTE]))
            assertNextOccurrence(t[Calendar.HOUR_OF_DAY], t[Calendar.MINUTE])
        }
    }

    @Test
    fun sleepToolsPassTheAdGateAndAskARouterForTheirPaths() {
        val log = mutableListOf<String>()
        // The proxy appends every argument of every logger call to log, so a route path shows up
        // as soon as ARouter logs it.
        ARouter.setLogger(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILogger::class.java)) { _, m, args ->
            args?.forEach { log += it.toString() }
            // Answers false for boolean methods, "t" for String methods and null otherwise; a null
            // for a primitive return type would make the proxy call throw.
            if (m.returnType == java.lang.Boolean.TYPE) false else if (m.returnType == String::class.java) "t" else null
        } as ILogger)
        compose.activity.findViewById<View>(HomeR.id.tabSleep).performClick()
        idle()
        // Scrolls first so tiles below the visible area can be clicked.
        fun tap(tile: String) = compose.onNodeWithText(tile).performScrollTo().performClick()
        fun asked(path: String) = log.any { path in it }
        val noise = "/hpWhiteNoise/route/"
        mapOf(
            "专注睡眠" to noise + "HpSleepPlayActivity", "呼吸训练" to noise + "HpSleepBreatheActivity",
            "频谱分析" to "/hpZaoYin/route/HpGongJuSoundActivity",
            "专注" to noise + "HpSleepFocusActivity", "睡眠监测" to noise + "HpSleepMonitorActivity"
        ).forEach { (tile, path) ->
            tap(tile)
            assertFalse(asked(path)) // waits for the reward ad
            idle()
            // After idle has run the gated work, the path must be logged; the tile name is the
            // failure message.
            assertTrue(tile, asked(path))
        }
        val camera = mapOf(
            "拍照" to "/hpZaoYinMedia/route/HpZaoYinPhotoActivity", "录像" to "/hpZaoYinMedia/route/HpZaoYinVideoActivity"
        )
        for ((tile, path) in camera) {
            // Without CAMERA granted, neither camera tile may route even after idle.
            tap(tile)
            idle()
            assertFalse(tile, asked(path)) // CAMERA is asked for first
        }
        val request = shadowOf(compose.activity).lastRequestedPermission
        // Only the last request is inspected, and it must ask for CAMERA alone.
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // After the grant, the same taps must now reach their paths.
        for ((tile, path) in camera) {
            tap(tile)
            idle()
            assertTrue(tile, asked(path))
        }
    }
}
