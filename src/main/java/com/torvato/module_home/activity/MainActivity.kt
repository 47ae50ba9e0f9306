/*
 * Hosts one fragment container and three tab views; each tap replaces the container's fragment
 * with a fresh instance, so the previous tab's fragment is destroyed and its state is not kept.
 */
package com.torvato.module_home.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dev.module_zqc_sleep.fragment.SecondFragment
import com.example.module_hzd_suspend_window.SuspendWindowHomeFragment
import com.torvato.module_home.R
import com.torvato.module_home.setting.EnglishSettingFragment

/**
 * Launcher: three tabs, home clock, sleep tools and mine.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.tabHome).setOnClickListener { show(SuspendWindowHomeFragment()) }
        findViewById<View>(R.id.tabSleep).setOnClickListener { show(SecondFragment()) }
        findViewById<View>(R.id.tabMine).setOnClickListener { show(EnglishSettingFragment()) }
        // Only on first creation; after recreation the fragment manager restores the fragment that
        // was showing.
        if (savedInstanceState == null) show(SuspendWindowHomeFragment())
    }

    private fun show(fragment: Fragment) {
        // commit is asynchronous, so the new fragment is in place after the next main-loop pass,
        // not on return.
        supportFragmentManager.beginTransaction().replace(R.id.mainContainer, fragment).commit()
    }
}
