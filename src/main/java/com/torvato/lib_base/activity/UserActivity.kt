/*
 * Builds either a sign-in form or a read-only profile in code, picked by the "pageName" extra; the
 * profile reads the stored user through GlobalUserInfo.
 */
package com.torvato.lib_base.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import com.torvato.lib_base.constant.GlobalUserInfo
import com.torvato.standin.SignInStandIn

/** pageName "userLogin": sign in, then back; "userInfo": the signed-in user and member state. */
@Route(path = "/base/route/UserActivity")
class UserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(40, 40, 40, 40) }
        // Any other value, or none, shows the profile.
        if (intent.getStringExtra("pageName") == "userLogin") {
            title = "登录"
            val name = EditText(this).apply { hint = "请输入用户名" }
            page.addView(name)
            page.addView(Button(this).apply {
                text = "登录"
                setOnClickListener {
                    // The text is read at tap time; a true result from SignInStandIn.signIn closes
                    // the screen, false keeps it open with a prompt.
                    if (SignInStandIn.signIn(name.text.toString())) finish() else Toaster.show("请输入用户名")
                }
            })
        } else {
            title = "个人信息"
            // userName is null when nothing or an empty name is stored, which shows "未登录".
            page.addView(TextView(this).apply { text = "用户名：${GlobalUserInfo.userName ?: "未登录"}" })
            // isVip is false whenever no user is signed in.
            page.addView(TextView(this).apply { text = if (GlobalUserInfo.isVip()) "VIP会员" else "普通用户" })
        }
        setContentView(page)
    }
}
