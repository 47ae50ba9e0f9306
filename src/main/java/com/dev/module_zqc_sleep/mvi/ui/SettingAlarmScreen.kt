package com.dev.module_zqc_sleep.mvi.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dev.module_zqc_sleep.mvi.vm.AlarmViewModel

/** Picks hours and minutes (from the current alarm time, else 07:00); 确定 returns "HH:mm". */
@Composable
fun SettingAlarmScreen(viewModel: AlarmViewModel, onDone: (String) -> Unit, onSelectAudio: () -> Unit) {
    val state by viewModel.state(LocalContext.current).collectAsState()
    val start = state.selectedTime.split(":").mapNotNull { it.toIntOrNull() }.takeIf { it.size == 2 } ?: listOf(7, 0)
    var hour by remember { mutableIntStateOf(start[0]) }
    var minute by remember { mutableIntStateOf(start[1]) }
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("设置闹钟", style = MaterialTheme.typography.titleLarge)
        Stepper("时", hour) { hour = (hour + it + 24) % 24 }
        Stepper("分", minute) { minute = (minute + it + 60) % 60 }
        Text("铃声：" + state.soundName.ifEmpty { "默认铃声" })
        OutlinedButton(onSelectAudio) { Text("选择铃声") }
        Button({ onDone("%02d:%02d".format(hour, minute)) }) { Text("确定") }
    }
}

@Composable
private fun Stepper(unit: String, value: Int, onStep: (Int) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton({ onStep(-1) }) { Text("−") }
        Text("%02d %s".format(value, unit), style = MaterialTheme.typography.headlineMedium)
        TextButton({ onStep(1) }) { Text("+") }
    }
}
