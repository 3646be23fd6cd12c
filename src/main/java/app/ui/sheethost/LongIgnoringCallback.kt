/*
 * Accepts any Number, converts it to Long and discards the result.
 */
package app.ui.sheethost

private object LongIgnoringCallback : (Number) -> Unit {
    override fun invoke(value: Number) {
        value.toLong()
    }
}
