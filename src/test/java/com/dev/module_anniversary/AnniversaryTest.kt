/*
 * Runs the anniversary feature under Robolectric. It opens DaoShuRiContainerActivity from
 * MainActivity's tab and adds one future and one past event through the date picker. It then
 * checks that a blank name is refused, that the rows read correctly and that they persist into a
 * fresh activity. daysText's day counting is tested directly. Dates come from the device clock, so
 * the expected rows hold on any day the test runs.
 */
package com.dev.module_anniversary

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dev.module_anniversary.data.daysText
import com.example.module_hzd_suspend_window.activity.DaoShuRiContainerActivity
import com.torvato.module_home.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AnniversaryTest {
    /**
     * Fresh calendar moved by offset days from now; day prints it as yyyy-MM-dd, the form the
     * expected rows use.
     */
    private fun cal(offset: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }
    private fun day(offset: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal(offset).time)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Treats every child of the list as a TextView and reads the rows in display order.
     */
    private fun rows(list: LinearLayout) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun addEventsFromHomeTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<View>(com.example.module_hzd_suspend_window.R.id.tvTab2).performClick()
        // The click only records a started activity; the test builds that activity itself from the
        // captured intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DaoShuRiContainerActivity::class.java.name, intent.component!!.className)
        val act = Robolectric.buildActivity(DaoShuRiContainerActivity::class.java, intent).setup().get()
        idle()
        val name = act.findViewById<EditText>(R.id.etName)
        val list = act.findViewById<LinearLayout>(R.id.llList)
        // Offsets 5 and -3 give one future and one past event, covering both the 还有 and the 已经
        // wording.
        for ((n, offset) in listOf("生日" to 5, "毕业" to -3)) {
            name.setText(n)
            act.findViewById<Button>(R.id.btnDate).performClick()
            val c = cal(offset)
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
                // Confirms the picked date; idle then runs any posted work before the add button
                // is pressed.
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            idle()
            act.findViewById<Button>(R.id.btnAdd).performClick()
        }
        // A name of one space must be refused with a toast and add no row, which the row check
        // below confirms.
        name.setText(" ")
        act.findViewById<Button>(R.id.btnAdd).performClick()
        assertEquals("请输入事件名称", ShadowToast.getTextOfLatestToast())
        val expected = listOf("生日  ${day(5)}  还有 5 天", "毕业  ${day(-3)}  已经 3 天")
        assertEquals(expected, rows(list))
        // 重新打开仍显示保存的事件
        val again = Robolectric.buildActivity(DaoShuRiContainerActivity::class.java, intent).setup().get()
        // A new activity from the same intent must show identical rows, so the events have to be
        // stored, not just held by the first activity.
        idle()
        assertEquals(expected, rows(again.findViewById(R.id.llList)))
    }

    @Test
    fun dayCountFromToday() {
        // The first argument is the event date and the second is today; equal dates give 0, and
        // 2024-02-29 against 2024-03-01 checks that a leap day counts as one day past.
        assertEquals("还有 0 天", daysText("2024-03-01", "2024-03-01"))
        assertEquals("还有 1 天", daysText("2024-03-02", "2024-03-01"))
        assertEquals("已经 1 天", daysText("2024-02-29", "2024-03-01"))
    }
}
