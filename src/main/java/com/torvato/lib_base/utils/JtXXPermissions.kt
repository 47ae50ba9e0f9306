/*
 * Checks runtime permissions and, when any is missing, asks the platform through the
 * ActivityResultRegistry of the nearest ComponentActivity found from the given context. Each
 * request registers its own launcher under a unique key and unregisters it when the result
 * arrives, so onGranted runs at most once per call and only when every permission was granted.
 */
package com.torvato.lib_base.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** Runtime permissions through the platform request; [onGranted] runs only when all are granted. */
object JtXXPermissions {
    private var seq = 0

    fun requestPermission(context: Context, reason: String, permissions: List<String>, onGranted: () -> Unit) {
        // An empty list counts as all granted, so onGranted runs at once.
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        var c = context
        // Unwraps ContextWrapper layers; with no ComponentActivity underneath the call returns and
        // onGranted never runs.
        while (c !is ComponentActivity && c is ContextWrapper) c = c.baseContext
        val activity = c as? ComponentActivity ?: return
        if (reason.isNotBlank()) Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show()
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        // Registered straight on the registry with no lifecycle owner, hence the manual
        // unregister; seq keeps keys distinct for overlapping requests.
        launcher = activity.activityResultRegistry.register(
            "JtXXPermissions#${seq++}", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            // An empty result, as when the request is cancelled, or any denial skips onGranted.
            if (result.isNotEmpty() && result.values.all { it }) onGranted()
        }
        launcher.launch(permissions.toTypedArray())
    }

    fun requestAudio(activity: Activity, onGranted: () -> Unit) {
        // API 33 and above ask for the media-audio permission instead of the storage read.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_AUDIO
        else Manifest.permission.READ_EXTERNAL_STORAGE
        requestPermission(activity, "", listOf(permission), onGranted)
    }
}
