package encoding

import android.util.Base64

/**
 * These bytes in URL-safe Base64 without padding or line breaks, the form WebAuthn uses for ids and
 * binary fields.
 */
fun ByteArray.encodeBase64(): String =
    Base64.encodeToString(this, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
