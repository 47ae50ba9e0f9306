/*
 * Drives the home module's flows end to end: the mine tab's rows, the member centre's plan and pay
 * choices, sign-in, and checkout answered by MemberServer. Clicks go through click(), which drains
 * the main looper, and started activities are taken one at a time from next(), so each check
 * consumes exactly the intent it expects. Member-centre state is read from the same
 * MemberViewModel the screen holds.
 */
package com.torvato.module_home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.jtkj.common.dialog.BaseLoadProgressDialog
import com.torvato.lib_base.activity.SettingActivity
import com.torvato.lib_base.activity.UserActivity
import com.torvato.lib_base.activity.WebViewActivity
import com.torvato.lib_base.constant.AppConfig
import com.torvato.lib_base.constant.GlobalUserInfo
import com.torvato.module_home.activity.MainActivity
import com.torvato.module_home.activity.MemberCenterActivity
import com.torvato.module_home.model.MemberViewModel
import com.torvato.standin.MemberServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun reset() {
        // Sign-in state and APP_MARKETS are static and one test switches the market to 2, so both
        // go back to signed out and market 1 before every test.
        GlobalUserInfo.signOut()
        AppConfig.APP_MARKETS = 1
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Pops the oldest activity start not yet taken; when none is left, the null fails the non-null
     * Intent return.
     */
    private fun next(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    private fun View.click() = performClick().also { idle() }
    /**
     * Flattens a view tree depth first, each parent before its children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * First TextView whose text equals the string; first() throws if nothing matches.
     */
    private fun View.withText(text: String) = views(this).first { it is TextView && it.text.toString() == text }

    /** The mine tab of the app, and what its VIP row opens. */
    private fun mine() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { it.findViewById<View>(R.id.tabMine).click() }

    /**
     * Clicks the VIP row, then builds the member centre from the intent it started, returning the
     * controller so tests can pause and resume it.
     */
    private fun memberCentre() = mine().findViewById<View>(R.id.stVipContainer).click()
        .let { Robolectric.buildActivity(MemberCenterActivity::class.java, next()).setup() }

    /**
     * Goes through the activity's own ViewModelStore, so it returns the instance the screen
     * already uses.
     */
    private fun model(a: MemberCenterActivity) = ViewModelProvider(a)[MemberViewModel::class.java]

    @Test
    fun mineTabRowsOpenWhatTheyName() {
        val a = mine()
        fun open(id: Int, cls: Class<*>, key: String, value: String): Intent {
            a.findViewById<View>(id).click()
            // Checks the target class and one string extra, then returns the intent for further
            // use.
            return next().also { assertEquals(cls.name, it.component!!.className); assertEquals(value, it.getStringExtra(key)) }
        }
        a.findViewById<View>(R.id.stVipContainer).click()
        assertEquals(MemberCenterActivity::class.java.name, next().component!!.className)
        open(R.id.clLogin, UserActivity::class.java, "pageName", "userLogin")
        open(R.id.clone, SettingActivity::class.java, "pageName", "complaintParent")
        open(R.id.cltwo, WebViewActivity::class.java, "url", AppConfig.USER_SERVICE_URL)
        val privacy = open(R.id.clfour, SettingActivity::class.java, "pageName", "privacyParent")
        open(R.id.clfive, SettingActivity::class.java, "pageName", "aboutUs")
        GlobalUserInfo.signIn("tom", false)
        idle()
        // Once signed in, the same row opens the user page with pageName userInfo instead of
        // userLogin.
        open(R.id.clLogin, UserActivity::class.java, "pageName", "userInfo")
        // the privacy page opens its agreements in the web page
        Robolectric.buildActivity(SettingActivity::class.java, privacy).setup().get().window.decorView.withText("隐私政策").click()
        assertEquals(AppConfig.PRIVACY_URL, next().getStringExtra("url"))

        a.findViewById<View>(R.id.clthree).click()
        // The confirmation dialog's positive button starts the deletion, which shows a
        // BaseLoadProgressDialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDialogPositive).click()
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress is BaseLoadProgressDialog && progress.isShowing)
        // Waits 2.5 s of real time before draining the looper; the asserts below expect the
        // progress dialog closed and the toast shown by then.
        Thread.sleep(2500)
        idle()
        assertFalse(progress.isShowing)
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun memberCentrePayFlowFromVipRow() {
        val c = memberCentre()
        val a = c.get()
        val vm = model(a)
        compose.onNodeWithText("月卡会员").assertExists()
        compose.onNodeWithText("（已省¥10.10）").assertExists()
        compose.onAllNodesWithText("¥19.9").assertCountEquals(2) // the plan card shows the pay button's price
        compose.onNodeWithText("季卡会员").performClick()
        // Three plans; tapping the second selects it alone, and the saving text shown changes with
        // it.
        assertEquals(listOf(false, true, false), vm.goodsList.map { it.isSelected })
        compose.onNodeWithText("（已省¥45.00）").assertExists()
        compose.onNodeWithText("微信支付").performClick()
        // Two pay types; tapping the second label selects it and clears the first.
        assertEquals(listOf(false, true), vm.payTypes.map { it.selected })
        val consent = compose.onNodeWithText("已确定并同意开通所选会员特权服务")
        // Consent toggles: the first tap sets confirmSelected and the second clears it, leaving it
        // cleared for the rest of this test.
        consent.performClick()
        assertTrue(vm.confirmSelected)
        consent.performClick()
        assertFalse(vm.confirmSelected)

        // not signed in: confirm dialog, then the sign-in page
        compose.onNodeWithText("立即支付").performClick()
        // With nobody signed in, paying opens a confirmation whose login button starts
        // UserActivity with pageName userLogin.
        compose.onNodeWithText("立即登录").performClick()
        val login = next()
        assertEquals("userLogin", login.getStringExtra("pageName"))
        val u = Robolectric.buildActivity(UserActivity::class.java, login).setup().get()
        val root = u.window.decorView
        (views(root).first { it is EditText } as EditText).setText("tom")
        root.withText("登录").click()
        assertTrue(u.isFinishing && GlobalUserInfo.isLogIn().value)

        // back in the member centre: checks out once, the stand-in answers unpaid
        val n = MemberServer.orders.size
        c.pause().resume()
        idle()
        // Resuming after sign-in places exactly one order: the chosen second plan as goodsId 7,
        // with pay type 2 for the second payTypes entry.
        assertEquals(n + 1, MemberServer.orders.size)
        MemberServer.orders.last().run { assertEquals(listOf(7, 2, MemberServer.UNPAID), listOf(goodsId, payType, status)) }
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast())
        assertFalse(vm.isLoading || GlobalUserInfo.isVip())
        // A second pause and resume must not place another order.
        c.pause().resume()
        idle()
        assertEquals(n + 1, MemberServer.orders.size)

        // back: VipPayDialog; pay1 selects Alipay and orders; exit, then back finishes
        a.onBackPressed()
        // vipPay1 selects the first pay type, sent as payType 4, and orders again, which makes the
        // count n + 2.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vipPay1).click()
        assertEquals(listOf(true, false), vm.payTypes.map { it.selected })
        assertEquals(4, MemberServer.orders.last().payType)
        assertEquals(n + 2, MemberServer.orders.size)
        a.onBackPressed()
        // vipExit only closes the dialog; the activity finishes on the following back press.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vipExit).click()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun signedInOrderNeedsConsentAndOnlyATestCanPay() {
        val a = memberCentre().get()
        val vm = model(a)
        GlobalUserInfo.signIn("amy", false)
        val n = MemberServer.orders.size
        compose.onNodeWithText("立即支付").performClick()
        idle()
        // Signed in but without consent in market 1, a toast asks for consent, no order is placed
        // and no pay confirmation is shown.
        assertEquals("请先同意开通所选会员特权服务", ShadowToast.getTextOfLatestToast())
        assertEquals(n, MemberServer.orders.size)
        assertFalse(vm.showPayConfirm)
        // no consent row in other markets; a paid answer makes the member VIP
        AppConfig.APP_MARKETS = 2
        // In market 2, preOrder goes ahead without consent and sets isLoading before any answer
        // arrives.
        vm.preOrder(a)
        assertTrue(vm.isLoading)
        // Marking the newest order paid and draining the looper must turn the user VIP and show
        // the success toast.
        MemberServer.markPaid(MemberServer.orders.last().id)
        idle()
        assertTrue(GlobalUserInfo.isVip())
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
    }
}
