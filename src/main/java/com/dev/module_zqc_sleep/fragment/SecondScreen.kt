package com.dev.module_zqc_sleep.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dev.module_zqc_sleep.R

/** Sleep tools: three groups of tiles; each callback gets the tapped tile's index within its group. */
@Composable
fun SecondScreen(onSleep: (Int) -> Unit, onTools: (Int) -> Unit, onMore: (Int) -> Unit) {
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Group("助眠", listOf("专注睡眠" to R.mipmap.module_sleep_img1, "呼吸训练" to R.mipmap.module_sleep_img2), onSleep)
        Group(
            "工具",
            listOf("频谱分析" to R.mipmap.module_sleep_ic1, "拍照" to R.mipmap.module_sleep_ic2, "录像" to R.mipmap.module_sleep_ic3),
            onTools
        )
        Group("更多", listOf("专注" to R.mipmap.module_sleep_ic4, "睡眠监测" to R.mipmap.module_sleep_img3), onMore)
    }
}

@Composable
private fun Group(title: String, tiles: List<Pair<String, Int>>, onClick: (Int) -> Unit) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        tiles.forEachIndexed { index, (name, art) ->
            Card(Modifier.weight(1f).clickable { onClick(index) }) {
                Column(Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painterResource(art), null, Modifier.size(48.dp))
                    Text(name)
                }
            }
        }
    }
}
