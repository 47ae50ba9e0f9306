package com.dev.module_zqc_sleep.activity

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.dev.module_zqc_sleep.mvi.vm.AlarmViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

/** The audio picked in PictureSelector becomes the alarm's sound; a cancel keeps the current one. */
class SelectAudioResultCallback(private val activity: ComponentActivity) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        val media = result?.firstOrNull() ?: return
        val path = media.path ?: return
        val uri = if (path.startsWith("content://")) path else Uri.fromFile(File(path)).toString()
        ViewModelProvider(activity)[AlarmViewModel::class.java]
            .updateSound(activity, media.fileName ?: path.substringAfterLast('/'), uri)
    }

    override fun onCancel() {}
}
