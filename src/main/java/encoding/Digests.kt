package encoding

import java.security.MessageDigest

/**
 * The SHA-256 digest of these bytes.
 */
fun ByteArray.sha256(): ByteArray = MessageDigest.getInstance("SHA-256").digest(this)
