/*
 * Serializes authenticator data into one byte array. The order is rpIdHash, a flags byte, and a
 * four-byte sign count. If an attestation is present, the aaguid, a two-byte credential id length,
 * the id and the public key follow.
 */
package app.session.auth

class AuthenticatorData(val rpIdHash: ByteArray, val attested: RawAttestation?, val signCount: Int) {
    fun toBytes(): ByteArray {
        // User present and user verified; attested credential data flag when an attestation is included
        val flags = (5 or if (attested != null) 0x40 else 0x00).toByte()
        // The sign count goes high byte first, so a count of 300 becomes 00 00 01 2C.
        val signCountBytes = byteArrayOf(
            flags,
            signCount.and(0xFFFFFF00.toInt()).ushr(24).toByte(),
            signCount.and(0x00FF0000.toInt()).ushr(16).toByte(),
            signCount.and(0x0000FF00.toInt()).ushr(8).toByte(),
            signCount.and(0x000000FF.toInt()).toByte(),
        )
        var bytes = rpIdHash + signCountBytes
        if (attested != null) {
            val credentialId = attested.credentialId
            val credentialIdLength = credentialId.size
            // The length takes two bytes, high byte first, so a 64-byte id gives 00 40.
            val credentialIdLengthBytes = byteArrayOf(
                credentialIdLength.and(0x0000FF00).ushr(8).toByte(),
                credentialIdLength.and(0x000000FF).toByte()
            )
            bytes += attested.aaguid + credentialIdLengthBytes + credentialId + attested.publicKey
        }
        return bytes
    }
}
