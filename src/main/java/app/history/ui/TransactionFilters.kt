/*
 * Draws the pill-shaped filter controls of the transaction history: a button that asks to add
 * filters, and a chip that shows one applied filter with a small close circle. Both are 32dp high
 * and use CircleShape, and they take colours, border width and text styles from the app theme.
 * Callers supply the label and the click callback. The whole add button reacts to clicks, but in
 * the chip only the close circle does.
 */
package app.history.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import nz.alrevia.app.R

import app.theme.AppTheme.colors as appColors
import app.theme.AppTheme.dimensions as appDimensions
import app.theme.AppTheme.typography as appTypography

/**
 * Filled pill holding the filter icon and the caller's label; the caller's modifier is chained
 * first and the fixed styling after it.
 */
@Composable
/*
* 添加过滤器按钮函数,参数为文本,点击事件,修饰符
* */
fun AddFilterButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes after the background but before clickable, so the unbounded ripple is still
    // drawn inside the circle. Merged semantics let the icon description and the label be read
    // together as one heading.
    Box(
        modifier = modifier
            .height(32.dp) // 设置高度为32dp
            .background(appColors.buttons.secondary.container, CircleShape) // 设置背景色
            .clip(CircleShape) // 剪切为指定形状
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, color = appColors.buttons.secondary.content), // 无边界的水波纹
                onClick = { onClick() }, // 点击事件

            )
            .semantics(mergeDescendants = true) { heading() } // 合并子元素的语义
        ,
    ) {
        // 居中的行，内容为图标和文本
        Row(
            modifier = Modifier.align(Alignment.Center),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_filter),
                contentDescription = "Add Filters",
                tint = appColors.buttons.secondary.content,
                modifier = Modifier
                    .padding(start = 12.dp, end = 8.dp)
                    .padding(vertical = 8.dp),
            )
            // The 16dp end padding mirrors the icon's 12dp start inset, so the label keeps clear
            // of the right edge.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(vertical = 6.dp)
                    .padding(end = 16.dp),
            ) {
                Text(
                    text = text,
                    style = appTypography.button,
                    color = appColors.buttons.secondary.content,
                )
            }
        }
    }
}

/**
 * Outlined pill that names an applied filter. Tapping the label does nothing; only the trailing
 * close circle calls onClick.
 */
@Composable
/*
* 移除过滤器chip函数,参数为文本,点击事件,修饰符
* */
fun RemoveFilterChip(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border uses the same CircleShape as the clip, so the outline follows the rounded ends.
    Box(
        modifier = modifier
            .height(32.dp)
            .clip(CircleShape)
            .border(BorderStroke(appDimensions.borderWidth, appColors.border), CircleShape)
        ,
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 12.dp, end = 8.dp),
            ) {
                Text(
                    text = text,
                    style = appTypography.label,
                )
            }
            // Padding comes before size, so the 20dp close circle sits inside 6dp of space that
            // lies outside its click area. 6 + 20 + 6 = 32 fills the chip height, and 20dp corners
            // on a 20dp box make the circle fully round.
            Box(
                modifier = Modifier
                    .padding(vertical = 6.dp)
                    .padding(end = 6.dp)
                    .size(size = 20.dp)
                    .background(appColors.buttons.secondary.container, RoundedCornerShape(20.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = onClick,
                    )
            ){
                // The 11dp icon is centred in the circle, and its description names the filter,
                // e.g. Remove Date filter.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Remove $text filter",
                    tint = appColors.buttons.secondary.content,
                    modifier = Modifier
                        .size(11.dp)
                        .align(Alignment.Center)
                )
            }
        }
    }
}
