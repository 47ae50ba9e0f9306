/*
 * Shows the alarm clock page and lets the user pick a time in SettingAlarmActivity, then turns the
 * alarm on or off. A launcher registered when the fragment is constructed receives that activity's
 * result and passes the time string to this fragment's AlarmViewModel. The page's toggle callback
 * asks for notification permission before it calls the view model to schedule or cancel the alarm.
 */
package com.dev.module_zqc_sleep.fragment

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.dev.module_ui_composable.theme.JetComposableTheme
import com.dev.module_ui_composable.utils.ToastUtils
import com.dev.module_ui_composable.view.AbstractComposeFragment
import com.dev.module_zqc_sleep.activity.SettingAlarmActivity
import com.dev.module_zqc_sleep.mvi.ui.AlarmClockPage
import com.dev.module_zqc_sleep.mvi.vm.AlarmViewModel
import com.torvato.lib_base.utils.JtXXPermissions

@Route(path = "/module_sleep/route/AlarmClockFragment")
class AlarmClockFragment : AbstractComposeFragment() {
    private val alarmViewModel: AlarmViewModel by viewModels()

    // 注册 ActivityResultLauncher
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only an OK result is read. A cancelled activity or a missing "resultKey" extra
                // leaves the selected time unchanged.
                val intent = result.data
                val resultValue = intent?.getStringExtra("resultKey") // 获取返回的数据
                if (resultValue != null) {
                    alarmViewModel.updateSelectedTime(requireContext(), resultValue)
                }
            }
        }


    @Composable
    override fun ComposeContent() {
        JetComposableTheme(dynamicColor = false) {
            AlarmClockPage(alarmViewModel, { navigateActivity<SettingAlarmActivity>() }, { isAlarmEnabled, selectedTime -> startAlarm(isAlarmEnabled, selectedTime) })
        }
    }

    private fun startAlarm(isAlarmEnabled: Boolean, selectedTime: String) {
        //权限处理
        val permissionList = listOf(
            android.Manifest.permission.POST_NOTIFICATIONS,
        )
        JtXXPermissions.requestPermission(requireContext(), "", permissionList) {
            // If the alarm is off and a time is set (isAlarmEnabled false, selectedTime
            // non-empty), the flag is flipped and the alarm is scheduled. If the alarm is on, or
            // no time has been picked, the flag is flipped and the alarm is cancelled.
            if (!isAlarmEnabled && selectedTime.isNotEmpty()) {
                alarmViewModel.toggleAlarmEnabled(requireContext())
                alarmViewModel.parseTimeAndSetAlarm(requireContext(), selectedTime)
                ToastUtils.showCustomToast(requireContext(), "闹钟已设置")
            } else {
                alarmViewModel.toggleAlarmEnabled(requireContext())
                alarmViewModel.cancelAlarm(requireContext())
                ToastUtils.showCustomToast(requireContext(), "闹钟已取消")
            }
        }
    }

    /**
     * The activity is started through startForResult so the returned time reaches the result
     * callback above. registerForActivityResult must run during construction, which is why the
     * launcher is a property and not created here.
     */
    private inline fun <reified T : Activity> navigateActivity() {
        val intent = Intent(requireContext(), T::class.java)
        startForResult.launch(intent)
    }
}
