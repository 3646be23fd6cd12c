/*
 * Picks a row composable from the item's Java class: a switch row for Boolean, a text row for
 * String, and a number row for Int, Long, Float or Double. Any other type draws nothing.
 */
package app.debug.configitems

import androidx.compose.runtime.Composable
import config.ConfigKeyed
import config.ReadableConfigItem as TypedConfigItem
import debug.config.OverridableConfigItem
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority

@Composable
fun ConfigItemRow(overridableItem: OverridableConfigItem) {
    val item = overridableItem.groupedItem.item
    val overridden = overridableItem.isOverridden

    @Suppress("UNCHECKED_CAST")
    when (item.type) {
        // Compares against boxed classes, so a type held as a primitive class such as
        // boolean.class would not match any branch here.
        Boolean::class.javaObjectType ->
            BooleanConfigRow(
                item as ConfigKeyed<Boolean>,
                overridden,
            )

        String::class.java ->
            TextConfigRow(
                item as ConfigKeyed<String>,
                overridden,
            )

        Int::class.javaObjectType, Long::class.javaObjectType,
        Float::class.javaObjectType, Double::class.javaObjectType,
        ->
            NumberConfigRow(
                item as TypedConfigItem<Number>,
                overridden,
            )

        else -> {
            // An unsupported type only logs a warning at WARN priority and emits no UI for the
            // item.
            logcat("ConfigItemRow", LogLevel.WARN.toLogPriority()) { "Unsupported type: ${item.type}" }
        }
    }
}
