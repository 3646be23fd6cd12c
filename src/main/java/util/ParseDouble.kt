package util

/**
 * The number the text reads as, or zero when it is null or not a number (an empty amount, or one
 * still being typed such as ".").
 */
fun String?.parseDoubleOrZero(): Double = this?.toDoubleOrNull() ?: 0.0
