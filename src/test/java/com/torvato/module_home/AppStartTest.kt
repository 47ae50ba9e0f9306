/*
 * Starts the real launcher activity and checks the app as a whole: the three bottom tabs,
 * data-binding lookups through a module's generated mapper, and ARouter route resolution across
 * modules. launch() takes the launcher class from the manifest, so the tests follow whichever
 * activity handles MAIN/LAUNCHER. Native graphics mode lets the optional screenshot draw real
 * pixels.
 */
package com.torvato.module_home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.dev.module_anniversary.fragment.AnniversaryFragment
import com.dev.module_zqc_sleep.fragment.AlarmClockFragment
import com.example.module_hzd_suspend_window.databinding.FragmentSuspendWindowHomeBindingImpl
import com.example.module_lzq_timer.fragment.Fragmenthome_lzq_time
import com.torvato.lib_base.activity.SettingActivity
import com.torvato.module_home.activity.MemberCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import com.example.module_hzd_suspend_window.DataBinderMapperImpl as SuspendMapper
import com.example.module_hzd_suspend_window.R as SuspendR

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Resolves the activity answering a MAIN/LAUNCHER intent limited to this package, then builds
     * and resumes it with that same intent; if no launcher is declared, resolveActivity gives null
     * and the !! fails.
     */
    private fun launch(): AppCompatActivity {
        val app = ApplicationProvider.getApplicationContext<HomeApplication>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<AppCompatActivity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The launcher's three tabs show the home clock, the sleep tools and the mine rows. */
    @Test
    fun launcherTabsShowTheThreeScreens() {
        val activity = launch()
        shadowOf(Looper.getMainLooper()).idle()
        val clock = activity.findViewById<TextView>(SuspendR.id.tvTimeMain)
        // The time must have four digit groups of 2, 2, 2 and 3 digits, as in 08:15:42:037; any
        // other format fails.
        assertTrue(clock.text.matches(Regex("\\d{2}:\\d{2}:\\d{2}:\\d{3}")))
        // Written only when the screenshot system property is set; its value is the output file
        // path.
        System.getProperty("screenshot")?.let { saveScreenshot(activity.window.decorView, File(it)) }

        activity.findViewById<View>(R.id.tabSleep).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep tab's text is looked up through the compose rule, not with findViewById.
        compose.onNodeWithText("专注睡眠").assertExists()

        activity.findViewById<View>(R.id.tabMine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // isShown also needs every ancestor visible, so this checks the mine screen is really
        // displayed, not just inflated.
        assertTrue(activity.findViewById<View>(R.id.stVipContainer).isShown)
        assertTrue(activity.findViewById<View>(R.id.clthree).isShown)
    }

    private fun saveScreenshot(root: View, file: File) {
        // The bitmap takes the decor view's current size, and draw renders the laid-out tree into
        // it.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Parent directories are made first so a new path works; PNG is lossless, so the quality
        // of 100 has no effect.
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A data-binding layout finds its binding through the module mappers; a wrong or missing tag is refused. */
    @Test
    fun bindingsComeFromTheModuleMappers() {
        val context = ApplicationProvider.getApplicationContext<HomeApplication>()
        val inflater = android.view.LayoutInflater.from(context)
        // Inflating through DataBindingUtil must reach the module's mapper and yield the generated
        // Impl class.
        val binding = DataBindingUtil.inflate<FragmentSuspendWindowHomeBindingImpl>(
            inflater, SuspendR.layout.fragment_suspend_window_home, null, false
        )
        assertNotNull(binding.tvTimeMain)
        val mapper = SuspendMapper()
        val wrong = View(context).apply { tag = "layout/activity_suspend_window_bg_0" }
        // The view's tag names a different layout from the id asked for, and the mapper rejects it
        // with IllegalArgumentException.
        assertThrows<IllegalArgumentException> { mapper.getDataBinder(null, wrong, SuspendR.layout.activity_daoshuri_container) }
        // An untagged view is refused too; only RuntimeException is checked here, which
        // IllegalArgumentException would also satisfy.
        assertThrows<RuntimeException> { mapper.getDataBinder(null, View(context), SuspendR.layout.activity_daoshuri_container) }
        // A layout id from outside this module is unknown to the mapper, which returns null
        // instead of throwing.
        assertEquals(null, mapper.getDataBinder(null, View(context), R.layout.activity_main))
    }

    /**
     * Reified T allows the is-check at run time; a throw of another type fails naming both
     * classes, and a block that returns normally fails with "nothing thrown".
     */
    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            assertTrue("${e.javaClass} is not ${T::class.java}", e is T)
            return
        }
        throw AssertionError("nothing thrown")
    }

    /** Each module's route resolves to its class through the generated route tables. */
    @Test
    fun routesOfEveryModuleResolve() {
        launch()
        mapOf(
            "/fragmenthometime/route/lzqtimer" to Fragmenthome_lzq_time::class.java,
            "/module_sleep/route/AlarmClockFragment" to AlarmClockFragment::class.java,
            "/module_zqc_anniversary/route/AnniversaryFragment" to AnniversaryFragment::class.java,
            "/home/route/MemberCenterActivity" to MemberCenterActivity::class.java,
            "/base/route/SettingActivity" to SettingActivity::class.java,
        ).forEach { (path, cls) ->
            val postcard = ARouter.getInstance().build(path)
            // completion looks the path up in ARouter's route tables and fills in the destination;
            // the path doubles as the failure message.
            LogisticsCenter.completion(postcard)
            assertEquals(path, cls, postcard.destination)
        }
    }
}
