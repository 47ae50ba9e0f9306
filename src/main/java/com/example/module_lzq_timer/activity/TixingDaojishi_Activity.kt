/*
 * Lets the user pick a ringtone through the system picker and set two switches, all stored as
 * strings through SP. A tap on tvLingsheng opens RingtoneManager's picker, preselecting any saved
 * uri. onActivityResult then saves the picked uri and its title and shows the title. bind loads
 * each switch and stores its state as "open" or "close" under the switch's key.
 */
package com.example.module_lzq_timer.activity

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.module_lzq_timer.R
import com.example.module_lzq_timer.utils.SP

/** Countdown reminder settings: ringtone (system picker), vibration and loop, saved through SP. */
class TixingDaojishi_Activity : AppCompatActivity() {
    private lateinit var tvLingsheng: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tixing_daojishi)
        tvLingsheng = findViewById(R.id.tvLingsheng)
        // Shows the saved title, or "无" if none has been saved yet.
        tvLingsheng.text = SP.getString(this, "lingshengname", "无")
        tvLingsheng.setOnClickListener {
            // Lists every ringtone type but hides the silent choice, so an OK result normally
            // carries a uri.
            val pick = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
            // An empty saved uri means nothing has been picked. No existing uri is passed, and the
            // picker opens with no preselection.
            SP.getString(this, "lingshenguri", "").takeIf { it.isNotEmpty() }
                ?.let { pick.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(it)) }
            // Request code 1. onActivityResult does not check the code and acts on any OK result
            // that carries a picked uri.
            startActivityForResult(pick, 1)
        }
        // Vibration is off unless it has been saved, while loop (below) is on unless it has been
        // saved.
        bind(R.id.swZhendong, "iszhendong", false)
        bind(R.id.swXunhuan, "isxunhuan", true)
    }

    /** Switch [id] keeps SP [key] as "open"/"close"; unset reads as [def]. */
    private fun bind(id: Int, key: String, def: Boolean) {
        val sw = findViewById<CompoundButton>(id)
        // Any stored value other than "open" reads as unchecked.
        sw.isChecked = SP.getString(this, key, if (def) "open" else "close") == "open"
        // The listener is set after isChecked, so loading the initial state does not write it back
        // to SP.
        sw.setOnCheckedChangeListener { _, on -> SP.putString(this, key, if (on) "open" else "close") }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
        // A cancelled pick, or a result without a uri, leaves the saved ringtone and the label
        // unchanged.
        if (resultCode != RESULT_OK || uri == null) return
        // Uses the uri text as the name when no Ringtone or title can be obtained for it.
        val name = RingtoneManager.getRingtone(this, uri)?.getTitle(this) ?: uri.toString()
        // Saves the uri string, which the picker branch above parses back as the preselection.
        SP.putString(this, "lingshenguri", uri.toString())
        SP.putString(this, "lingshengname", name)
        tvLingsheng.text = name
    }
}
