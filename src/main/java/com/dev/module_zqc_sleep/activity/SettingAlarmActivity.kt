/*
 * Hosts the alarm-setting Compose screen and returns the chosen time to whoever launched it.
 * SettingAlarmScreen gets the AlarmViewModel and two callbacks: one returns a time string as the
 * activity result and finishes the activity, and the other opens an audio picker after the audio
 * permission request.
 */
package com.dev.module_zqc_sleep.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.dev.module_ui_composable.theme.JetComposableTheme
import com.dev.module_zqc_sleep.mvi.ui.SettingAlarmScreen
import com.dev.module_zqc_sleep.mvi.vm.AlarmViewModel
import com.torvato.lib_base.utils.GlideEngine
import com.torvato.lib_base.utils.JtXXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

class SettingAlarmActivity : AppCompatActivity() {
    /**
     * This view model is scoped to this activity, so it is a separate instance from the one held
     * by the launching fragment.
     */
    private val alarmViewModel: AlarmViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            JetComposableTheme {
                SettingAlarmScreen(alarmViewModel, { finishActivity(it) }, { selectAudio() })
            }
        }
    }

    fun selectAudio() {
        JtXXPermissions.requestAudio(this) {
            // The picker shows audio only, hides the camera entry and requires exactly one item.
            // The pick is delivered to SelectAudioResultCallback.
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAudio())
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .forResult(SelectAudioResultCallback(this))
        }

    }


    private fun finishActivity(time: String) {
        val resultIntent = Intent()
        // This key must match the one AlarmClockFragment reads, or the returned time is ignored.
        resultIntent.putExtra("resultKey", time) // 添加返回的数据
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
