/*
 * Builds a serializable record of type, challenge and origin, encodes it to JSON with
 * kotlinx.serialization, and hashes those JSON bytes, handing all three back together.
 */
package app.session.auth

import java.security.NoSuchAlgorithmException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import encoding.sha256 as digest

@Serializable
data class CollectedClientData(
  val type: String,
  val challenge: String,
  val origin: String,
) {
  companion object {
    // Returns the client data, its JSON form and the digest of that JSON.
    @Throws(NoSuchAlgorithmException::class)
    fun collect(type: String, challenge: String, origin: String): Triple<CollectedClientData, String, ByteArray> {
      val data = CollectedClientData(type, challenge, origin)
      val dataStr = Json.encodeToString(serializer(), data)
      // Hashes the exact encoded text as UTF-8 bytes, so encoding the data again elsewhere may not
      // produce this same digest.
      val dataHash = dataStr.toByteArray().digest()
      return Triple(data, dataStr, dataHash)
    }
  }
}
