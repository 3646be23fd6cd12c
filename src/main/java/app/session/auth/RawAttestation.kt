/*
 * Raw aaguid, credential id and public key bytes that AuthenticatorData serializes.
 */
package app.session.auth

class RawAttestation(
    val aaguid: ByteArray,
    val credentialId: ByteArray,
    val publicKey: ByteArray
)
