/*
 * Initializes MMKV, the Toaster library and ARouter at process start, before any MmkvUtils read,
 * Toaster.show call or route navigation in the app can run.
 */
package com.torvato.module_home

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV

class HomeApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        Toaster.init(this)
        ARouter.init(this)
    }
}
