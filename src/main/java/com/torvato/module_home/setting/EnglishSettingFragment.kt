/*
 * Account/settings fragment that mirrors the global login state into a field and routes row clicks
 * through ARouter. Rows lead to the member centre, to the user page (login or profile, chosen by
 * that field), to the setting pages by page name, or to a web view for the service URL. The
 * clear-cache row asks for confirmation, shows a progress dialog for two seconds, then hides it
 * and toasts.
 */
package com.torvato.module_home.setting

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.torvato.lib_base.constant.AppConfig
import com.torvato.lib_base.constant.GlobalUserInfo
import com.torvato.lib_base.fragment.BaseMvvmFragment
import com.torvato.module_home.R
import com.torvato.module_home.databinding.FragmentMymineBinding
import com.hjq.toast.Toaster
import com.jtkj.common.base.BaseViewModel
import com.jtkj.common.dialog.BaseCommonDialog
import com.jtkj.common.dialog.BaseLoadProgressDialog

import kotlinx.coroutines.launch

import java.util.Timer
import java.util.TimerTask

class EnglishSettingFragment : BaseMvvmFragment<FragmentMymineBinding, BaseViewModel>() {
    /**
     * Stays false until the login flow first emits; the click handler reads whatever value it
     * holds at click time.
     */
    private var isLogon = false

    override fun initLayout(): Int = R.layout.fragment_mymine

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Collection lives as long as the fragment's lifecycleScope, so isLogon keeps following
        // later login and logout changes.
        lifecycleScope.launch {
            GlobalUserInfo.isLogIn().collect { isLogIn ->
                if (isLogIn) {
                    isLogon = true
                } else {
                    isLogon = false
                }

            }
        }


        binding.stVipContainer.setOnClickListener {
            ARouter.getInstance()
                .build("/home/route/MemberCenterActivity")
                .navigation()
        }
        binding.clLogin.setOnClickListener {

            // Logged-in users go to the "userInfo" page and everyone else to "userLogin", both on
            // the same UserActivity route.
            if (isLogon) {
                goToUser("userInfo") //登录成功之后 点击到个人信息页面
            } else {
                goToUser("userLogin") //未登录时 点击到登录页面

            }

        }
        binding.clone.setOnClickListener {
            goToSetting("complaintParent") //投诉与举报
        }
        binding.cltwo.setOnClickListener {
            // Opens the shared web view with the user-service URL from AppConfig, passed as the
            // "url" extra.
            ARouter.getInstance()
                .build("/base/route/WebViewActivity")
                .withString("url", AppConfig.USER_SERVICE_URL)
                .navigation()
        }
        binding.clthree.setOnClickListener {
            clearCache()
        }
        binding.clfour.setOnClickListener {
            goToSetting("privacyParent") // 隐私与协议
        }
        binding.clfive.setOnClickListener {
            goToSetting("aboutUs") // 关于我们
        }

    }

    /**
     * Shows a confirm dialog with OK and Cancel. OK swaps it for a progress dialog, and Cancel
     * only closes it.
     */
    private fun clearCache() {

        val dialog = BaseCommonDialog(requireContext())
         val loadProgressDialog: BaseLoadProgressDialog =
            BaseLoadProgressDialog(requireContext(), "请等待...")

        dialog.setTitle("清除缓存")
        dialog.setMessage("你确定要清除缓存吗？")
            .setOnClickBottomListener(object : BaseCommonDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    loadProgressDialog.show()
                    // Runs once, 2000 ms after confirmation, dismissing the progress dialog and
                    // showing the toast; then the timer's thread ends.
                    val timer = Timer()
                    val timerTask: TimerTask = object : TimerTask() {
                        override fun run() {
                            loadProgressDialog.dismiss()

                            Toaster.show("删除成功")
                            timer.cancel()
                        }
                    }
                    timer.schedule(timerTask, 2000)


                }

                override fun onNegtiveClick() {
                    dialog.dismiss()
                }
            }).show()
        // Sized after show(), to the screen width minus 200 px, for example 1080 px to 880 px,
        // with height wrapping the content.
        dialog.window!!.setLayout(getScreenWidth(requireContext()) - 200, WindowManager.LayoutParams.WRAP_CONTENT)

    }

    /**
     * Every settings row opens the same SettingActivity; the "pageName" extra ("complaintParent",
     * "privacyParent" or "aboutUs") selects the page.
     */
    fun goToSetting(pageName: String) {
        ARouter.getInstance()
            .build("/base/route/SettingActivity")
            .withString("pageName", pageName)
            .navigation()
    }

    fun goToUser(pageName: String) {
        ARouter.getInstance()
            .build("/base/route/UserActivity")
            .withString("pageName", pageName)
            .navigation()
    }

    /**
     * Reads the default display's metrics, so the result is the width in pixels.
     */
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    override fun initBR(): Int = 0

}
