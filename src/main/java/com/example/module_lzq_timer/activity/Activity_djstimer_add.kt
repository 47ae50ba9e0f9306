/*
 * Loads the saved countdown list from SP, then prefills the name field and picker when editing a
 * valid index. On save it writes the whole list back under the same key and closes.
 */
package com.example.module_lzq_timer.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.module_lzq_timer.R
import com.example.module_lzq_timer.bean.Type_Bean
import com.example.module_lzq_timer.utils.SP
import com.example.module_lzq_timer.view.TimePickerView

/** Adds a saved countdown, or edits the one at extra "position" when extra "intenttype" is 1. */
class Activity_djstimer_add : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_djstimer_add)
        val name = findViewById<EditText>(R.id.etDjsName)
        val picker = findViewById<TimePickerView>(R.id.pkDjs)
        val list = SP.getDataList(this, KEY)
        // Any intenttype other than 1, or a missing position, leaves pos at -1. The index checks
        // then treat the save as adding a new entry.
        val pos = if (intent.getIntExtra("intenttype", 0) == 1) intent.getIntExtra("position", -1) else -1
        if (pos in list.indices) list[pos].let { name.setText(it.name); picker.setTime(it.jici) }
        findViewById<android.view.View>(R.id.tvDjsSave).setOnClickListener {
            val n = name.text.toString().trim()
            // A blank or whitespace-only name shows a toast and saves nothing.
            if (n.isEmpty()) return@setOnClickListener Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show()
            // Converts the picker fields to ms. For example, 2 min 5 s 30 ms gives 2*60000 +
            // 5*1000 + 30 = 125030.
            val bean = Type_Bean(n, picker.getCurrentMinutes() * 60000L + picker.getCurrentSeconds() * 1000L + picker.getCurrentMilliseconds())
            if (pos in list.indices) list[pos] = bean else list.add(bean)
            // The full list read in onCreate is serialized again. Any change made to this key
            // elsewhere after that read is overwritten.
            SP.setDataList(this, KEY, list)
            finish()
        }
    }

    private companion object { const val KEY = "daojishitimer" }
}
