/*
 * Builds a vertical list of text rows in code, chosen by the "pageName" extra, and titles the
 * screen to match. Rows given a URL open it through ARouter on WebViewActivity's route, passing
 * the address as the "url" extra that WebViewActivity reads.
 */
package com.torvato.lib_base.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.torvato.lib_base.constant.AppConfig

/** pageName "complaintParent" / "privacyParent": the agreements (opened in WebViewActivity); "aboutUs": app name and version. */
@Route(path = "/base/route/SettingActivity")
class SettingActivity : AppCompatActivity() {
    private lateinit var page: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // A missing or unknown pageName leaves the page empty under the default title.
        when (intent.getStringExtra("pageName")) {
            "complaintParent" -> {
                title = "投诉与举报"
                row("投诉与举报的处理方式见以下协议")
                row("用户协议", AppConfig.USER_SERVICE_URL)
                row("会员服务协议", AppConfig.USER_PROTOCOL_URL)
            }
            "privacyParent" -> {
                title = "隐私与协议"
                row("用户协议", AppConfig.USER_SERVICE_URL)
                row("隐私政策", AppConfig.PRIVACY_URL)
            }
            "aboutUs" -> {
                title = "关于我们"
                // The app's own label, followed by the versionName from its package info.
                row(applicationInfo.loadLabel(packageManager).toString())
                row("版本 " + packageManager.getPackageInfo(packageName, 0).versionName)
            }
        }
        // Rows are added first, so the page already holds them when it becomes the content.
        setContentView(page)
    }

    /** A text row; with url, a tap opens it in WebViewActivity. */
    private fun row(text: String, url: String? = null) {
        page.addView(TextView(this).apply {
            this.text = text
            // Padding is in pixels, not dp.
            setPadding(40, 40, 40, 40)
            // Rows without a URL get no click listener and stay inert.
            if (url != null) setOnClickListener {
                ARouter.getInstance().build("/base/route/WebViewActivity").withString("url", url).navigation(this@SettingActivity)
            }
        })
    }
}
