package ui.text

import intl.AndroidLocale
import intl.AppLocale
import logging.InstabugLog
import platform.StringDelegate

private val stringDelegate = StringDelegate()

/**
 * Lower cases current String.
 *
 * @param locale The locale to use
 * @return the lower-cased String.
 */
fun String.lowercase(locale: AppLocale): String {
    val platformLocale = locale.platformLocale
    // The platform locale must be an AndroidLocale; any other type throws ClassCastException.
    return lowercase((platformLocale as AndroidLocale).locale)
}

/**
 * Capitalises the first character of the current string if it is a lower case character.
 *
 * @param locale The locale to use
 * @return a String whose first character has been replaced with its title case form.
 */
fun String.capitalize(locale: AppLocale): String {
    val platformLocale = locale.platformLocale
    // An empty string is returned unchanged, which also keeps this[0] from throwing.
    if (length > 0) {
        val first = this[0]
        return StringBuilder()
            .append(
                if (first.isLowerCase()) InstabugLog.titlecase(first, (platformLocale as AndroidLocale).locale)
                else first.toString()
            )
            .append(substring(1))
            .toString()
    }
    return this
}
