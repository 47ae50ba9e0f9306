/*
 * Checks the shared base-library helpers under Robolectric: MMKV-backed storage, the ad gate in
 * AdUtils.checkFunction, the JtXXPermissions request wrappers, the RecyclerView bindAdapter
 * extension and BaseCommonDialog's two buttons. idle() drains the main looper so callbacks the
 * helpers post there run before the next assertion, and the checkFunction test signs out at its
 * end so later tests start signed out.
 */
package com.torvato.lib_base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.module_hzd_suspend_window.databinding.ItemPfStyle1Binding
import com.example.module_ui_compose.adapter.bindAdapter
import com.jtkj.common.R
import com.jtkj.common.dialog.BaseCommonDialog
import com.tencent.mmkv.MMKV
import com.torvato.lib_base.constant.GlobalUserInfo
import com.torvato.lib_base.utils.AdUtils
import com.torvato.lib_base.utils.JtXXPermissions
import com.torvato.lib_base.utils.MmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseLibTest {
    /**
     * A getter, so every use reads the Application built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * setup() takes the activity through create, start and resume, and each call gives a new
     * activity.
     */
    private fun activity() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun mmkvKeepsEachTypeAndDefaultsForMissingKeys() {
        MmkvUtils.save("i", 7)
        MmkvUtils.save("b", true)
        MmkvUtils.save("s", "x")
        MMKV.initialize(app) // a restart keeps the values
        assertEquals(7, MmkvUtils.get("i", -1))
        assertTrue(MmkvUtils.get("b", false))
        assertEquals("x", MmkvUtils.get("s", ""))
        assertEquals(-1, MmkvUtils.get("missing", -1))
        // Key "s" holds a string, yet reading it with an Int default yields -1, so a value of
        // another type counts as missing.
        assertEquals(-1, MmkvUtils.get("s", -1))
        assertEquals("d", MmkvUtils.get("missing", "d"))
    }

    @Test
    fun checkFunctionRunsOnlyAfterTheAdOrAtOnceForVip() {
        var runs = 0
        // With nobody signed in, the callback does not run inline but only once the looper is
        // drained, so runs goes from 0 to 1.
        AdUtils.checkFunction(app) { runs++ }
        assertEquals(0, runs)
        idle()
        assertEquals(1, runs)

        GlobalUserInfo.signIn("u", vip = false)
        AdUtils.checkFunction(app) { runs++ }
        assertEquals(1, runs)
        // This drain runs the non-VIP callback, taking runs to 2; after setVip(true) the next call
        // runs at once without idle(), giving 3.
        idle()
        GlobalUserInfo.setVip(true)
        AdUtils.checkFunction(app) { runs++ }
        assertEquals(3, runs)
        GlobalUserInfo.signOut()
    }

    @Test
    fun permissionCallbackOnlyWhenGranted() {
        val activity = activity()
        val camera = listOf(Manifest.permission.CAMERA)
        var granted = 0
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // Camera is denied and the result reports denial, so the callback must not fire even after
        // idling.
        JtXXPermissions.requestPermission(activity, "", camera) { granted++ }
        var req = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(0, granted)

        val second = activity() // one pending request per activity
        JtXXPermissions.requestAudio(second) { granted++ }
        req = shadowOf(second).lastRequestedPermission
        // The whole list is compared, so requestAudio must ask for READ_MEDIA_AUDIO and nothing
        // else.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), req.requestedPermissions.toList())
        second.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(1, granted)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Already granted at app level, so the callback runs synchronously, with no result or
        // idle, taking granted to 2.
        JtXXPermissions.requestPermission(activity, "", camera) { granted++ }
        assertEquals(2, granted)
    }

    @Test
    fun bindAdapterHandsClickedItemAndPosition() {
        val activity = activity()
        val rv = RecyclerView(activity)
        activity.setContentView(rv)
        var clicked: Pair<String, Int>? = null
        rv.bindAdapter<ItemPfStyle1Binding, String>(listOf("a", "b", "c")) {
            onItemClick { holder, item, position -> clicked = item to position }
        }
        // A fixed 500 by 2000 measure and a layout pass make the RecyclerView create view holders;
        // before layout, findViewHolderForAdapterPosition finds none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 500, 2000)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("b" to 1, clicked)
    }

    @Test
    fun commonDialogCallsTheListenerOfEachButton() {
        val calls = mutableListOf<String>()
        val dialog = BaseCommonDialog(activity()).setMessage("m")
            .setOnClickBottomListener(object : BaseCommonDialog.OnClickBottomListener {
                override fun onPositiveClick() { calls += "ok" }
                override fun onNegtiveClick() { calls += "cancel" }
            })
        dialog.show()
        // Negative first, then positive, so the list also proves each button calls only its own
        // listener, in click order.
        dialog.findViewById<View>(R.id.btnDialogNegtive).performClick()
        assertEquals(listOf("cancel"), calls)
        dialog.findViewById<View>(R.id.btnDialogPositive).performClick()
        assertEquals(listOf("cancel", "ok"), calls)
    }
}
