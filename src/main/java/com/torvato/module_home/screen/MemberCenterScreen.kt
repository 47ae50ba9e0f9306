/*
 * Renders a membership purchase screen: a scrollable promotional area on top, with a fixed
 * purchase panel pinned to the bottom of the same Box, and a dialog and a loading layer above
 * both. Plan cards, the agreement checkbox, payment methods and the pay button all read and write
 * fields on MemberViewModel. Both the pay button and the dialog's confirm button start a purchase
 * through viewModel.preOrder(context). The view model's showPayConfirm and isLoading flags decide
 * whether the login prompt and the dimmed spinner are drawn. AutoCarousel is a self-advancing
 * pager that supplies the top banner.
 */
package com.torvato.module_home.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.launcher.ARouter
import com.torvato.lib_base.constant.AppConfig
import com.torvato.module_home.R
import com.torvato.module_home.model.MemberViewModel
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.delay

/**
 * Full-screen member center; onClick is used both for the "more privileges" row and for the system
 * back key, so the caller decides what leaving or expanding means.
 */
@Composable
fun MemberCenterScreen(viewModel: MemberViewModel, onClick: () -> Unit) {
    // The infinite transition keeps running as long as this composable stays in composition, so
    // the pay button pulses without any caller involvement.
    val infiniteTransition = rememberInfiniteTransition()
    // Scale swings from 1 to 0.95 over 1000 ms and then back, because RepeatMode.Reverse plays
    // each cycle backwards instead of jumping to the start.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.95f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000), repeatMode = RepeatMode.Reverse
        )
    )
    // Banner drawables shown in order by the carousel; the count here becomes the pager's page
    // count.
    val imags = mutableListOf(
        R.drawable.a_huiyuan_ban_1,
        R.drawable.a_huiyuan_ban_2,
        R.drawable.a_huiyuan_ban_3,
        R.drawable.a_huiyuan_ban_4
    )
    // Captured once in composition so the click lambdas below can hand it to preOrder without
    // reading a CompositionLocal inside a callback.
    val context = LocalContext.current

    // Children of this Box are stacked in declaration order, so the bottom panel draws over the
    // scroll area, and the loading overlay, declared last, covers everything.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFF1E1E1E)),
        contentAlignment = Alignment.TopStart
    ) {
        // The 390 dp bottom padding keeps the scrollable content out of the space the
        // bottom-aligned purchase panel occupies; if the panel grows taller than that, the two
        // overlap.
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(bottom = 390.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Holds only two items, so the scroll container exists to let the tall promotional
            // images scroll rather than to recycle rows.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // First item holds the banner carousel and the clickable entry row that forwards
                // to onClick.
                item {
                    // 顶部轮播
                    AutoCarousel(imags, scrollInterval = 3000)
                    // 活动入口
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onClick() },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets the image take all width the trailing text does not
                        // need, and FillHeight scales it to the row's height.
                        Image(
                            painter = painterResource(R.drawable.a_huiyuan_ban_5),
                            contentDescription = "",
                            contentScale = ContentScale.FillHeight,
                            modifier = Modifier.weight(1f)
                        )
                        // Plain label; the click is handled by the whole Row, not by this text.
                        Text(
                            "更多特权 >>",
                            modifier = Modifier,
                            fontSize = 10.sp,
                            style = TextStyle(color = Color.White)
                        )
                    }
                }
                // Benefits card: two full-width images layered in a Box, with a row of benefit
                // icons placed over them by fixed top offsets.
                item {
                    Box(
                        modifier = Modifier.fillMaxWidth().background(Color.White),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Background image; its own height sets the card's height, since the other
                        // children are positioned with padding inside it.
                        Image(
                            painter = painterResource(R.drawable.a_huiyuan_ban_6),
                            contentDescription = "",
                            contentScale = ContentScale.FillWidth,
                            modifier = Modifier.fillMaxWidth()
                        )
                        // The 133 dp top padding places this image below the top part of the first
                        // image, so the two read as one continuous card.
                        Image(
                            painter = painterResource(R.drawable.a_huiyuan_ban_7),
                            contentDescription = "",
                            contentScale = ContentScale.FillWidth,
                            modifier = Modifier.fillMaxWidth().padding(top = 133.dp)
                        )
                        // The 155 dp offset puts the icon row just under the point where the
                        // second image starts, on top of it.
                        Row(
                            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter)
                                .padding(top = 155.dp)
                        ) {
                            // Draws three identical benefit cells; each gets weight(1f), so they
                            // split the width equally.
                            repeat(3) {
                                // Centers each cell's column inside its equal-width slot.
                                Box(
                                    modifier = Modifier.weight(1f),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(
                                        modifier = Modifier,
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // FillBounds stretches the icon to exactly 45 dp square
                                        // regardless of its aspect ratio.
                                        Image(
                                            painter = painterResource(R.drawable.a_huiyuan_ban_10),
                                            contentDescription = "",
                                            contentScale = ContentScale.FillBounds,
                                            modifier = Modifier.size(45.dp)
                                        )
                                        // Benefit text is fixed here; it is the same for all three
                                        // cells.
                                        Text(
                                            "全场等值观影券× 12",
                                            modifier = Modifier.padding(top = 18.dp),
                                            fontSize = 12.sp,
                                            style = TextStyle(color = Color(0xFF999999))
                                        )
                                        // Second caption line under the benefit title, in the same
                                        // grey.
                                        Text(
                                            "随时兑换",
                                            fontSize = 12.sp,
                                            style = TextStyle(color = Color(0xFF999999))
                                        )
                                    }
                                }
                            }
                        }

                    }

                }
            }
        }
        // Purchase panel aligned to the bottom of the outer Box; its opaque background hides the
        // scroll content behind it.
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
                .background(Color(0xFF1E1E1E)), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Without any goods the plan row is skipped entirely, so the panel starts with the
            // checkbox or the pay button.
            if (viewModel.goodsList.isNotEmpty()) {
                // Horizontally scrolling plan cards with 24 dp side insets.
                LazyRow(
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, top = 20.dp)
                ) {
                    // The lambdas below use this local reference, so the clear-then-select loop
                    // walks the same list the row is built from.
                    val list = viewModel.goodsList
                    // Each plan card is a fixed 92 by 75 dp box; the trailing 10 dp padding spaces
                    // neighbouring cards.
                    items(list) { item ->
                        Box(
                            modifier = Modifier.padding(end = 10.dp)
                                .width(92.dp).height(75.dp).clickable {
                                    // Clears every flag first, so at most one card is marked after
                                    // a tap, even if several were marked before.
                                    list.forEach {
                                        it.isSelected = false
                                    }
                                    // The tapped card is marked after the clear, so it ends up the
                                    // only selected one.
                                    item.isSelected = true
                                    // selectedGoods is what the pay button later shows and what
                                    // drives its price text.
                                    viewModel.selectedGoods = item
                                }, contentAlignment = Alignment.Center
                        ) {
                            // Selected cards stack a highlight background and a top overlay image;
                            // unselected cards show a single plain background.
                            if (item.isSelected) {
                                // Drawn with no size modifier, so it takes its own size inside the
                                // 92 by 75 box.
                                Image(
                                    painter = painterResource(id = R.drawable.a_huiyuan_ban_12),
                                    contentDescription = null,
                                    contentScale = ContentScale.FillBounds,
                                    modifier = Modifier
                                )
                                // Drawn after the highlight background, so it sits on top of it.
                                Image(
                                    painter = painterResource(id = R.drawable.a_huiyuan_ban_13),
                                    contentDescription = null,
                                    contentScale = ContentScale.FillBounds,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            } else {
                                // Plain background for an unselected card.
                                Image(
                                    painter = painterResource(id = R.drawable.a_huiyuan_ban_11),
                                    contentDescription = null,
                                    contentScale = ContentScale.FillBounds,
                                    modifier = Modifier
                                )
                            }
                            // matchParentSize makes the text column as large as the box without
                            // affecting how the box measures itself from the images.
                            Column(
                                modifier = Modifier.matchParentSize()
                                    .padding(top = 8.dp, bottom = 4.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // A small marker icon appears above the name only on the selected
                                // card, pushing the rest of the text down by its height plus 5 dp.
                                if (item.isSelected) {
                                    // Selection marker, 12 dp square with 5 dp below it.
                                    Image(
                                        painter = painterResource(id = R.drawable.a_huiyuan_ban_14),
                                        contentDescription = null,
                                        contentScale = ContentScale.FillBounds,
                                        modifier = Modifier.padding(bottom = 5.dp).size(12.dp)
                                    )
                                }
                                // Name is white when selected and light grey otherwise; the same
                                // color rule repeats for the price and unit.
                                Text(
                                    item.goods_name, fontSize = 12.sp, style = TextStyle(
                                        if (item.isSelected) Color.White
                                        else Color(0xFFC1C1C1)
                                    )
                                )
                                // Bottom alignment puts the small unit text on the baseline area
                                // of the larger price.
                                Row(
                                    modifier = Modifier.fillMaxWidth()
                                        .padding(top = 5.dp, bottom = 4.dp),
                                    verticalAlignment = Alignment.Bottom,
                                    horizontalArrangement = Arrangement.Center
                                ) {
                                    // Price text is the raw goods_price value prefixed with the
                                    // yuan sign, with no formatting applied.
                                    Text(
                                        "¥${item.goods_price}",
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Bold,
                                        style = TextStyle(
                                            if (item.isSelected) Color.White
                                            else Color(0xFFC1C1C1)
                                        )
                                    )
                                    // Billing unit, shown after a slash in smaller text.
                                    Text(
                                        "/${item.goods_unit}",
                                        fontSize = 12.sp,
                                        style = TextStyle(
                                            if (item.isSelected) Color.White
                                            else Color(0xFFC1C1C1)
                                        )
                                    )
                                }
                                // The tag is picked from the id's parity: goods_id 4 shows "新人专享",
                                // and goods_id 7 shows "限时特惠".
                                Text(
                                    if (item.goods_id % 2 == 0) "新人专享" else "限时特惠",
                                    fontSize = 12.sp,
                                    style = TextStyle(
                                        if (item.isSelected) Color(0xFFC7C5C4)
                                        else Color(0xFFC1C1C1)
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // The agreement checkbox row exists only when APP_MARKETS equals 1; it also changes
            // the pay button's top padding below.
            if (AppConfig.APP_MARKETS == 1) {
                // Tapping anywhere on the row flips confirmSelected; this screen never reads the
                // flag except to pick the icon.
                Row(
                    modifier = Modifier.clickable { viewModel.confirmSelected = !viewModel.confirmSelected }
                        .fillMaxWidth().padding(start = 28.dp, top = 15.dp, end = 28.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The icon is the only visual sign of the agreement state.
                    Image(
                        painter = painterResource(if (viewModel.confirmSelected) com.torvato.lib_base.R.drawable.base_member_selected else com.torvato.lib_base.R.drawable.base_member_no_selected),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    // weight(1f) lets long agreement text wrap inside the row instead of pushing
                    // past the edge.
                    Text(
                        "已确定并同意开通所选会员特权服务",
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(start = 10.dp).weight(1f),
                        color = Color.White
                    )
                }
            }
            // The pay button always calls preOrder, even when no goods is selected and its content
            // is empty; what preOrder does in that case lies with the view model.
            Button(
                {
                    // Passes the composition's Context, captured above, into the purchase flow.
                    viewModel.preOrder(context)
                },
                modifier = Modifier.fillMaxWidth().padding(top = if (AppConfig.APP_MARKETS == 1) 15.dp else 20.dp)
                    .graphicsLayer(scaleX = scale, scaleY = scale),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
            ) {
                // Content is drawn only when a plan is selected; otherwise the button is a
                // transparent, contentless, still-clickable area.
                viewModel.selectedGoods?.let {
                    // The two ticket-shaped halves sit side by side, with the row at least 80 dp
                    // tall.
                    Row(
                        modifier = Modifier.heightIn(min = 80.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Price half: a tinted background image with the price row centered over
                        // it.
                        Box() {
                            // The tint recolors the drawable's opaque pixels to a single green.
                            Image(
                                painter = painterResource(R.drawable.a_huiyuan_ban_18),
                                contentDescription = null,
                                contentScale = ContentScale.FillBounds,
                                colorFilter = ColorFilter.tint(Color(0xFF1FBFA7))
                            )
                            // Centered over the tinted image, holding the price and the saved
                            // amount.
                            Row(
                                modifier = Modifier.align(Alignment.Center),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // Selected plan's price in large bold text.
                                Text(
                                    "¥${viewModel.selectedGoods!!.goods_price}",
                                    color = Color(0xFF000603),
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                // The fixed 32 dp height lets the smaller savings text sit at the
                                // bottom, level with the lower part of the larger price beside it.
                                Box(
                                    modifier = Modifier.height(32.dp),
                                ) {
                                    // Savings are computed in BigDecimal from each double's
                                    // decimal string, then rounded half-up to two places; original
                                    // 30.0 and price 19.9 show "已省¥10.10", and a higher price than
                                    // original yields a negative value.
                                    Text(
                                        "（已省¥${
                                            BigDecimal.valueOf(viewModel.selectedGoods!!.original_price).subtract(
                                                BigDecimal.valueOf(viewModel.selectedGoods!!.goods_price)
                                            ).setScale(2, RoundingMode.HALF_UP)
                                        }）",
                                        modifier = Modifier.align(Alignment.BottomStart),
                                        color = Color(0xFF000603),
                                        fontSize = 14.sp,
                                    )
                                }
                            }
                        }
                        // Action half of the button, using a second tinted image.
                        Box() {
                            // Same green tint as the price half, so the two images read as one
                            // button.
                            Image(
                                painter = painterResource(R.drawable.a_huiyuan_ban_19),
                                contentDescription = null,
                                contentScale = ContentScale.FillBounds,
                                colorFilter = ColorFilter.tint(Color(0xFF1FBFA7))
                            )
                            // Label centered on the action half.
                            Text(
                                "立即支付",
                                modifier = Modifier.align(Alignment.Center),
                                style = TextStyle(
                                    fontSize = 16.sp,
                                    color = Color(0xFF000603)
                                )
                            )
                        }
                    }
                }
            }
            // Header row: the weighted left label pushes the purchase notice link to the right
            // edge.
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp).padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) takes the remaining width so the notice link stays right-aligned.
                Text(
                    "支付方式",
                    fontSize = 16.sp,
                    color = Color.White,
                    modifier = Modifier.weight(1f)
                )
                // Purchase notice link opens the shared web view page.
                Text(
                    "购买须知",
                    fontSize = 14.sp,
                    color = Color.White,
                    modifier = Modifier.clickable {
                        // Routes by path through ARouter and passes USER_PROTOCOL_URL as the "url"
                        // extra.
                        ARouter.getInstance().build("/base/route/WebViewActivity")
                            .withString("url", AppConfig.USER_PROTOCOL_URL).navigation()
                    }
                )
            }
            // 支付列表区域
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // One equal-width entry per pay type; with two types each gets half the width.
                viewModel.payTypes.forEach {
                    // Each payment option takes an equal share of the row and is tappable as a
                    // whole.
                    Row(
                        modifier = Modifier.padding(bottom = 15.dp).padding(horizontal = 15.dp)
                            .weight(1f).clickable {
                                // Selection is delegated to the view model; this screen only
                                // reflects each type's selected flag.
                                viewModel.selectPayType(it)
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Payment method icon from the type's drawable id.
                        Image(
                            painter = painterResource(id = it.icon),
                            contentDescription = null,
                            modifier = Modifier.size(25.dp)
                        )
                        // Method name fills the space between the icon and the check mark.
                        Text(
                            it.name,
                            fontSize = 16.sp,
                            modifier = Modifier.weight(1f).padding(start = 10.dp),
                            fontWeight = FontWeight.Bold,
                            color = Color.White
                        )
                        // Reuses the agreement checkbox drawables to show which payment type is
                        // selected.
                        Image(
                            painter = painterResource(if (it.selected) com.torvato.lib_base.R.drawable.base_member_selected else com.torvato.lib_base.R.drawable.base_member_no_selected),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                    }

                }
            }

        }

        // 支付提示弹框
        if (viewModel.showPayConfirm) {
            // onDismissRequest does nothing, so tapping outside or pressing back leaves
            // showPayConfirm true and the dialog stays up until the confirm button is pressed.
            AlertDialog(
                onDismissRequest = { /* 如果需要关闭弹窗的回调可以在这里处理 */ },
                confirmButton = {
                    Button(
                        onClick = {
                            viewModel.showPayConfirm = false // 隐藏弹框
                            viewModel.confirmSelected = true
                            viewModel.preOrder(context)
                        },
                        colors = ButtonDefaults.buttonColors(Color(0xFF88B6FF))
                    ) {
                        // The confirm button first hides the dialog, then marks the agreement as
                        // accepted, then retries preOrder, so a second attempt does not stop on an
                        // unchecked agreement.
                        Text("立即登录", style = TextStyle(Color.White))
                    }
                },
                title = { Text("支付提示") },
                text = { Text("充值会员权益，需要您登录后进行。请登录后继续未完成的支付流程。") }
            )
        }
        // 加载中顶层浮层
        if (viewModel.isLoading) {
            // Full-screen semi-transparent layer drawn last in the Box, so it sits over the whole
            // screen while loading.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                // Indeterminate spinner centered on the dimmed layer.
                CircularProgressIndicator(color = Color.White)
            }
        }
    }

    // 拦截返回键
    BackHandler {
        // Back presses are handled here rather than by the activity, and trigger the same callback
        // as the entry row.
        onClick()
    }
}


/**
 * Looping image pager: after every interval it animates to the next page, and it wraps from the
 * last page to the first.
 */
@Composable
fun AutoCarousel(
    items: List<Int>,
    autoScroll: Boolean = true,
    scrollInterval: Long = 3000 // 自动滚动间隔时间，单位：毫秒
) {
    // Remembered state holds the current page across recompositions and is what the timer loop
    // advances.
    val pagerState = rememberPagerState() // 创建 Pager 状态

    // 启动自动滚动逻辑
    LaunchedEffect(autoScroll) {
        // With autoScroll false the effect ends at once; since autoScroll is the effect key,
        // changing it restarts or stops the loop.
        if (!autoScroll) return@LaunchedEffect
        // The loop ends only when the effect is cancelled, either by leaving composition or by a
        // change of key; delay is where cancellation takes effect.
        while (true) {
            // Each wait counts from the end of the previous scroll, so pages change roughly every
            // scrollInterval plus the animation time.
            delay(scrollInterval) // 等待滚动间隔时间
            // Reads the live page each time, so a manual swipe is respected; with 4 items, page 3
            // goes to (3 + 1) % 4 = 0. items must not be empty, since its size is the divisor.
            val nextPage = (pagerState.currentPage + 1) % items.size // 计算下一个页
            // Suspends until the scroll animation finishes before the next delay begins.
            pagerState.animateScrollToPage(nextPage) // 平滑滚动到下一个页
        }
    }

    // 使用 HorizontalPager 构建轮播
    HorizontalPager(
        count = items.size,
        modifier = Modifier.fillMaxWidth().height(200.dp), // 设置轮播区域的高度
        state = pagerState, // 将 Pager 状态传入
        reverseLayout = false, // 不进行反向布局
        itemSpacing = 0.dp // 无间距
    ) { page -> // 显示对应页的图片
        Image(
            painter = painterResource(id = items[page]), // 图片数据
            contentDescription = null, // 无需描述
            modifier = Modifier.fillMaxWidth(),  // 充满轮播容器
            contentScale = ContentScale.FillWidth // 填充容器的宽度，裁剪超出部分
        )
    }
}
