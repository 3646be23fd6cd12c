/*
 * Emits an icon image node into a custom node tree via ComposeNode, with NodeApplier applying it
 * to that tree. A non-null description is turned into a semantics modifier and appended to the
 * caller's modifier, and the extension below reads that chain back.
 */
package app.icon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import app.layout.ImageScale
import app.semantics.SemanticsConfigurationImpl
import app.semantics.SemanticsModifier
import app.semantics.SemanticsProperties

@Composable
fun IconImage(
    icon: IconProvider?,
    contentDescription: String?,
    modifier: ImageModifier = ImageModifier,
    visibility: Int = 1,
    tint: TintFilter? = null
) {
    @Suppress("NAME_SHADOWING")
    val modifier = if (contentDescription != null) {
        // Appending after the caller's modifier puts this semantics modifier last in the chain, so
        // its description wins over any earlier one when the chain is folded.
        modifier.then(
            modifier = SemanticsModifier(
                SemanticsConfigurationImpl().apply {
                    set(SemanticsProperties.StringListKey, listOf(contentDescription))
                }
            )
        )
    } else {
        modifier
    }

    // Emits the image node and keeps its properties in sync with the arguments
    ComposeNode<IconImageNode, NodeApplier>(
        factory = ::IconImageNode,
        update = {
            set(icon) { this.icon = it }
            set(modifier) { this.modifier = it }
            set(ImageScale(visibility)) { this.visibility = it.value }
            set(tint) { this.tintParams = it?.colorFilterParams }
        }
    )
}

// True when the last semantics modifier carries no description, or an empty one
val IconImageNode.isContentDescriptionEmpty
    get() =
        this.modifier.foldIn<SemanticsModifier?>(null) { acc, curr ->
            when (curr) {
                is SemanticsModifier -> curr
                else -> acc
            }
        }?.configuration?.getOrNull(SemanticsProperties.StringListKey)?.get(0).isNullOrEmpty()
