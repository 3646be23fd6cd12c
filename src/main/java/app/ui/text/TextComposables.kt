/*
 * Emits a text node into the EmittableApplier tree through ComposeNode. The factory creates an
 * EmittableText on first composition, and each setter block writes one argument onto it. Compose
 * runs every setter on first composition and afterwards only when its value differs from the
 * previous one. The factory and setters live in singleton objects, so the same lambda instances
 * are reused across calls.
 */
package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import app.icon.EmittableApplier
import app.icon.ImageModifier

internal object TextComposables {
    @Composable
    fun Text(
        text: String,
        modifier: ImageModifier = ImageModifier,
        style: TextStyle = TextDefaults.defaultTextStyle,
        maxLines: Int = Int.MAX_VALUE
    ) {
        // set() compares values with equals, so TextStyle's own equality decides whether the style
        // is reassigned on recomposition.
        ComposeNode<EmittableText, EmittableApplier>(
            factory = EmittableTextFactory.instance,
            update = {
                set(text, SetTextBlock.instance)
                set(modifier, SetModifierBlock.instance)
                set(style, SetStyleBlock.instance)
                set(maxLines, SetMaxLinesBlock.instance)
            }
        )
    }

    object EmittableTextFactory {
        val instance: () -> EmittableText = ::EmittableText
    }

    object SetTextBlock {
        val instance: EmittableText.(String) -> Unit = {
           text = it
        }
    }

    object SetModifierBlock {
        val instance: EmittableText.(ImageModifier) -> Unit = {
            modifier = it
        }
    }

    object SetStyleBlock {
        val instance: EmittableText.(TextStyle) -> Unit = {
            style = it
        }
    }

    object SetMaxLinesBlock {
        val instance: EmittableText.(Int) -> Unit = {
            maxLines = it
        }
    }
}
