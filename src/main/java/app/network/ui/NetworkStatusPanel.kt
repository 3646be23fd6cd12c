/*
 * Renders a networking settings section with two sliders that edit an error-rate percentage and a
 * delay in milliseconds. Each slider writes into its own mutableStateOf holder, and the Text above
 * it reads that same holder, so moving a slider recomposes its label with the new value. Both
 * holders are public vals, so their current values can be read outside render.
 */
package app.network.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui2.ActionItem
import theme.currentLocalColors
import theme.currentLocalStyle

class NetworkStatusPanel() : ActionItem {

    override val type = 2

    /**
     * Whole percent from 0 to 100, kept on one of the slider's five stops.
     */
    val errorRate = mutableStateOf<Int>(0)
    val delayMs = mutableStateOf<Long>(0)

    @Composable
    override fun ColumnScope.render() {
        Column {
            Text(
                modifier = Modifier.padding(top = 16.dp, bottom = 6.dp),
                text = "Networking configuration",
                style = currentLocalStyle().title
            )
            Text(
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                text = "Network error rate: ${errorRate.value}%",
                style = currentLocalStyle().body
            )
            // steps = 3 adds three stops between the ends, so the values are 0, 25, 50, 75 or 100,
            // and toInt drops any fraction.
            Slider(
                value = errorRate.value.toFloat(),
                onValueChange = { errorRate.value = it.toInt() },
                valueRange = 0f..100f,
                steps = 3,
                colors = SliderDefaults.colors(
                    currentLocalColors().accent,
                    currentLocalColors().accent.copy(alpha = 0.5f),
                    Color.Transparent,
                    Color.Transparent
                )
            )
            Text(
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                text = "Network delay: ${delayMs.value} milliseconds",
                style = currentLocalStyle().body
            )
            // steps = 99 splits 0..5000 into 100 intervals of 50 ms, giving 0, 50, 100 up to 5000,
            // and toLong drops any fraction.
            Slider(
                value = delayMs.value.toFloat(),
                onValueChange = { delayMs.value = it.toLong() },
                valueRange = 0f..5000f,
                steps = 99,
                colors = SliderDefaults.colors(
                    currentLocalColors().accent,
                    currentLocalColors().accent.copy(alpha = 0.5f),
                    Color.Transparent,
                    Color.Transparent
                )
            )
        }
    }
}
