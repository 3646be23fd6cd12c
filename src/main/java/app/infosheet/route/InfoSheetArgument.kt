package app.infosheet.route

import android.util.Base64

/**
 * Reads back the sheet texts that [InfoSheetRoute] puts into its route.
 */
internal object InfoSheetArgument {
    /**
     * Decodes the URL-safe Base64 (no padding, no line breaks) that InfoSheetRoute.routeName
     * writes, as UTF-8; an empty argument gives an empty string.
     */
    fun decode(encoded: String): String =
        String(
            Base64.decode(encoded, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE),
            Charsets.UTF_8
        )
}
