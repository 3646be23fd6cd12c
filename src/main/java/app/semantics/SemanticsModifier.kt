package app.semantics

import androidx.compose.ui.Modifier

/**
 * [SemanticsModifier]s carry the semantics data described by [SemanticsConfigurationImpl].
 * @param configuration : Instance of [SemanticsConfigurationImpl] containing semantics data model.
 */
data class SemanticsModifier(val configuration: SemanticsConfigurationImpl) : Modifier.Element
