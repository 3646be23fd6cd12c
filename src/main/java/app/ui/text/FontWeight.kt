/*
 * Wraps an Int weight, and TextStyle reuses it for several other fields.
 */
package app.ui.text

@JvmInline
value class FontWeight(val value: Int)
