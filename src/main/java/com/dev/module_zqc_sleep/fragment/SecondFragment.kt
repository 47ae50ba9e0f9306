/*
 * Builds the second tab from SecondScreen and turns its three index-based click callbacks into
 * ARouter navigation. Each callback runs its navigation inside AdUtils.checkFunction with the host
 * activity, so the target only opens from within that block. The first and third groups route to
 * hpWhiteNoise activities, and the second routes to hpZaoYin and hpZaoYinMedia ones.
 */
package com.dev.module_zqc_sleep.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import com.alibaba.android.arouter.launcher.ARouter
import com.dev.module_ui_composable.theme.JetComposableTheme
import com.dev.module_ui_composable.view.AbstractComposeFragment
import com.torvato.lib_base.utils.AdUtils
import com.torvato.lib_base.utils.JtXXPermissions

class SecondFragment : AbstractComposeFragment() {

    @Composable
    override fun ComposeContent() {
        JetComposableTheme(dynamicColor = false) {
            // SecondScreen takes three callbacks by position, so their order here decides which
            // group of routes each part of the screen triggers.
            SecondScreen(
                { index: Int ->
                    AdUtils.checkFunction(requireActivity()) {
                        // Indices other than 0 and 1 match no branch, so the click does nothing.
                        when (index) {
                            0 -> {
                                //专注睡眠
                                ARouter.getInstance().build("/hpWhiteNoise/route/HpSleepPlayActivity")
                                    .navigation()
                            }

                            1 -> {
                                ARouter.getInstance().build("/hpWhiteNoise/route/HpSleepBreatheActivity")
                                    .navigation()
                            }
                        }
                    }
                },
                { index: Int ->
                    AdUtils.checkFunction(requireActivity()) {
                        // In the second group, index 0 opens its activity directly, while indices
                        // 1 and 2 both ask for CAMERA first. For example, index 2 requests the
                        // permission and builds the video route only inside that request's
                        // callback.
                        when (index) {
                            0 -> {
                                //频谱分析
                                ARouter.getInstance().build("/hpZaoYin/route/HpGongJuSoundActivity")
                                    .navigation()
                            }

                            1 -> {
                                val permissionList = listOf(
                                    Manifest.permission.CAMERA,
                                )
                                // Navigation happens in the callback passed to requestPermission,
                                // not right after the call returns.
                                JtXXPermissions.requestPermission(requireContext(), "", permissionList) {
                                    ARouter.getInstance().build("/hpZaoYinMedia/route/HpZaoYinPhotoActivity")
                                        .navigation()
                                }
                            }

                            2 -> {
                                val permissionList = listOf(Manifest.permission.CAMERA,)
                                JtXXPermissions.requestPermission(requireContext(), "", permissionList) {
                                    ARouter.getInstance().build("/hpZaoYinMedia/route/HpZaoYinVideoActivity")
                                        .navigation()
                                }
                            }
                        }
                    }
                },
                { index: Int ->
                    AdUtils.checkFunction(requireActivity()) {
                        // Like the first group, the third group handles only indices 0 and 1, and
                        // any other index is ignored.
                        when (index) {
                            0 -> {
                                ARouter.getInstance().build("/hpWhiteNoise/route/HpSleepFocusActivity")
                                    .navigation()
                            }

                            1 -> {
                                ARouter.getInstance().build("/hpWhiteNoise/route/HpSleepMonitorActivity")
                                    .navigation()
                            }
                        }
                    }
                }
            )
        }
    }

    private inline fun <reified T : Activity> navigateActivity() {
        val intent = Intent(requireContext(), T::class.java)
        startActivity(intent)
    }
}
