package app.semantics

import androidx.annotation.VisibleForTesting

/**
 * Contains the collection of well-known props backed by [values].
 * Composables fill this [SemanticsConfigurationImpl] to add the properties they support.
 */
@VisibleForTesting
class SemanticsConfigurationImpl : SemanticsListWriter {

    // Backing map containing semantics properties.
    val values = mutableMapOf<SemanticsPropertyKey<*>, Any>()

    /**
     * List of string supported by a given component
     * @param values strings supported by a given component.
     */
    override fun setValues(values: List<String>) {
        // Overwrites any list stored earlier under this key; merging with other lists is left to
        // the key's merge function.
        this.values[SemanticsProperties.StringListKey] = values
    }
}
