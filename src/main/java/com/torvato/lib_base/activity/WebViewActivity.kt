/*
 * Hosts a single WebView as the whole screen and loads the address from the "url" extra, which
 * SettingActivity supplies.
 */
package com.torvato.lib_base.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/** Shows the page of extra "url". */
@Route(path = "/base/route/WebViewActivity")
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        // With a WebViewClient set, followed links load in this view rather than leaving the app.
        web.webViewClient = WebViewClient()
        setContentView(web)
        // Without the extra the view stays blank.
        intent.getStringExtra("url")?.let { web.loadUrl(it) }
    }
}
