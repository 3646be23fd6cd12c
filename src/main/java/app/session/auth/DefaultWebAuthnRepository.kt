/*
 * Manages device-bound WebAuthn credentials for each AuthenticationMethod, keeping EC signing keys
 * in AndroidKeyStore and their credential records in WebAuthnStore. setUserVerified generates a
 * key, builds a "none" attestation and registers it with AuthService, and it records the
 * credential only after the server accepts it. A login then needs createSignature to produce a
 * Signature initialized with that key, which verify feeds with the assertion bytes before posting
 * the result. save deregisters one credential remotely and deletes it locally, clearAll repeats
 * that for every observed method, and remove runs a legacy migration gated by a stored version.
 */
package app.session.auth

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.auth.model.Error as LoginFailure
import app.auth.model.IdentityResponse as IdentityCheckResponse
import app.auth.model.WebAuthnDeregister as DeregistrationSuccess
import app.auth.model.WebAuthnRegistrationComplete as RegisterDeviceSuccess
import app.auth.service.AuthService
import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborEncoder
import app.network.config.OriginConfig
import encoding.encodeBase64
import encoding.sha256
import encoding.toBytes
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority
import logcat.asLog as toLogString
import migration.VersionStore
import java.io.ByteArrayOutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.UUID

internal class DefaultWebAuthnRepository(
  private val apiProvider: Provider<AuthService>,
  private val originProvider: OriginConfig,
  private val versionStore: VersionStore,
  private val store: WebAuthnStore,
) : CredentialKeystore {

  /**
   * The store's state flow is fetched once at construction and shared by observeCredentials and
   * clearAll, so both read the same source.
   */
  private val credentialsFlow = store.getState()

  override fun observeCredentials(): Flow<Set<AuthenticationMethod>> = credentialsFlow

  override suspend fun clearAll() {
    // first() takes only the current snapshot of the set, and each method in it goes through save
    // one after another.
    credentialsFlow.first().forEach { method ->
      save(method)
    }
  }

  override suspend fun save(method: AuthenticationMethod) {
    // When no credential is stored for the method there is nothing to deregister, so the call
    // returns without contacting the server or changing the store.
    val credential = store.loadCredential(method) ?: return
    // The stored uuid string is parsed, turned into bytes and Base64-encoded, the same form
    // setUserVerified sends as id and rawId. A malformed uuid throws here, before the try block.
    val deregistrationResult = DeregisterCredential(UUID.fromString(credential.uuid).toBytes().encodeBase64())
    try {
      // Any response other than DeregistrationSuccess is only logged and is not thrown.
      when (apiProvider.get().deregisterDevice(deregistrationResult)) {
        is DeregistrationSuccess -> Unit
        else -> logcat(LogLevel.DEBUG.toLogPriority()) {
          "Credential invalid, ignoring"
        }
      }
    } catch (e: Exception) {
      // Exceptions from the server call are logged and swallowed so the local removal below still
      // runs.
      logcat(LogLevel.ERROR.toLogPriority()) {
        "WebAuthn deregistration failed:\n${e.toLogString()}"
      }
    }

    // This runs whether or not the server accepted the deregistration, so every call that found a
    // credential drops it locally.
    store.removeCredential(method)
  }

  override suspend fun createSignature(method: AuthenticationMethod): Signature {
    // requireNotNull throws IllegalArgumentException when the method has no stored credential, so
    // setUserVerified must have succeeded for this method first.
    val alias = requireNotNull(store.loadCredential(method)).alias
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    // load(null) initializes the AndroidKeyStore with no stream or password before entries are
    // read.
    keyStore.load(null)

    val publicKey = keyStore.getCertificate(alias).publicKey
    val privateKey = keyStore.getKey(alias, null) as PrivateKey
    val keyPair = KeyPair(publicKey, privateKey)

    return try {
      // The signer is returned initialized but not yet fed any data; verify supplies the bytes and
      // calls sign.
      return Signature.getInstance("SHA256withECDSA").apply {
        initSign(keyPair.private)
      }
    } catch (e: InvalidKeyException) {
      // Key and algorithm failures are rewrapped as a plain Exception that carries the original
      // text.
      throw Exception("couldn't perform signature: $e")
    } catch (e: NoSuchAlgorithmException) {
      throw Exception("couldn't perform signature: $e")
    }
  }

  override suspend fun setUserVerified(userVerified: Boolean, method: AuthenticationMethod) {
    // The registration options, holding the challenge and relying-party id, are fetched before any
    // key is generated.
    val registration = apiProvider.get().generateWebAuthNRegistration()
    // The random credential id goes into the attestation as raw bytes and into the request as
    // Base64 id and rawId.
    val credId = UUID.randomUUID()
    // One fixed alias per method means re-registering the same method overwrites the previous key
    // in AndroidKeyStore; the aliases are the ones the store saves with the credential, which
    // createSignature loads the key by.
    val alias = when (method) {
      AuthenticationMethod.Biometric -> "example-android-biometric"
      AuthenticationMethod.Pin -> "example-android-pin"
    }

    // This is a P-256 signing key with a SHA-256 digest. When userVerified is true, the keystore
    // requires user authentication before the key can be used, and enrolling a new biometric does
    // not invalidate it.
    val keyGenParameterSpec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
      .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
      .setDigests(KeyProperties.DIGEST_SHA256)
      .setUserAuthenticationRequired(userVerified)
      .setInvalidatedByBiometricEnrollment(false)
      .build()

    // Generating the key replaces any previous key under this alias, so the credential stored
    // for it is dropped first and never outlives its key.
    store.removeCredential(method)
    val keyPair = try {
      // The three setup exceptions are rewrapped, but by this point the method's previous
      // credential has already been removed.
      val keyPairGenerator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore")
      keyPairGenerator.initialize(keyGenParameterSpec)
      keyPairGenerator.generateKeyPair()
    } catch (e: NoSuchAlgorithmException) {
      throw Exception("couldn't generate key pair: $e")
    } catch (e: NoSuchProviderException) {
      throw Exception("couldn't generate key pair: $e")
    } catch (e: InvalidAlgorithmParameterException) {
      throw Exception("couldn't generate key pair: $e")
    }

    val options = registration.options
    val publicKey = keyPair.public
    // The origin is the current value of the environment flow at call time.
    val origin = originProvider.environmentFlow.value.apiUrl

    // nameUUIDFromBytes gives a name-based UUID that is fixed for a given string, so every
    // registration reports the same AAGUID.
    val aaguid = UUID.nameUUIDFromBytes("Example Invest for Android".toByteArray())
    val rawAttestation = RawAttestation(
      aaguid = aaguid.toBytes(),
      credentialId = credId.toBytes(),
      publicKey = publicKey.encoded.let {
        // Any other encoded length is rejected before the byte ranges are taken.
        if (it.size != 91) throw IllegalStateException("length of ECPublicKey should be 91")
        // The encoded key ends with the 32-byte x and y coordinates of the point
        Pair(
          it.copyOfRange(27, 59),
          it.copyOfRange(59, 91),
        )
      }.let { (x, y) ->
        ByteArrayOutputStream().also { bos ->
          CborEncoder(bos).encode(
            CborBuilder()
              .addMap()
              .put(1, 2) // key type
              .put(3, -7) // signature algorithm
              .put(-1, 1) // elliptic curve
              .put(-2, x) // x-coordinate of public key
              .put(-3, y) // y-coordinate of public key
              .end()
              .build(),
          )
        }
      }.toByteArray(),
    )

    // rpIdHash is the SHA-256 of the relying-party id, and the sign count starts at 0 for a new
    // credential.
    val authenticatorData = AuthenticatorData(
      rpIdHash = options.rp.id.toByteArray().sha256(),
      attested = rawAttestation,
      signCount = 0,
    )

    // The create type and the echoed server challenge tie this response to the options fetched
    // above.
    val collectedClientData = CollectedClientData.collect(
      type = "webauthn.create",
      challenge = options.challenge,
      origin = origin,
    )

    val attestationFormat = "none"
    require(attestationFormat == "none") { "Only none attestation supported for now" }

    // The attestation object is a CBOR map of the authenticator data bytes, the format string and
    // an empty attStmt map, then Base64-encoded.
    val attestationObject = ByteArrayOutputStream().also {
      CborEncoder(it).encode(
        CborBuilder()
          .addMap()
          .put("authData", authenticatorData.toBytes())
          .put("fmt", attestationFormat)
          .putMap("attStmt")
          .end()
          .end()
          .build(),
      )
    }.toByteArray().encodeBase64()

    val autheticatorRequest = RegistrationAttestation(
      attestationObject = attestationObject,
      clientData = collectedClientData.second.toByteArray().encodeBase64(),
    )

    val registerRequest = WebAuthNRegistration(
      id = credId.toBytes().encodeBase64(),
      rawId = credId.toBytes().encodeBase64(),
      response = autheticatorRequest,
    )

    // Any result other than RegisterDeviceSuccess is logged and thrown, so registerCredential is
    // skipped and no record is kept for the method.
    when (val registerResult = apiProvider.get().registerDevice(registerRequest)) {
      is RegisterDeviceSuccess -> Unit
      else -> {
        logcat(LogLevel.ERROR.toLogPriority()) { "Registration failed: $registerResult" }
        throw Exception("Registration failed")
      }
    }

    // The credential is recorded with the same credId the server just accepted.
    store.registerCredential(credId, method)
  }

  override suspend fun verify(
    signature: Signature,
    method: AuthenticationMethod,
  ): IdentityCheckResponse {
    // A fresh login challenge is fetched on every call.
    val loginCredential = apiProvider.get().requestWebAuthNLogin()
    val usersCredential = requireNotNull(store.loadCredential(method)).uuid.let(UUID::fromString)
    // The sign count is incremented before signing, so each call uses a new value, including calls
    // whose login later fails.
    val counter = store.incrementAndGetSignCount(method)
    val origin = originProvider.environmentFlow.value.apiUrl

    val loginOptions = loginCredential.options

    val collectedClientData = CollectedClientData.collect(
      type = "webauthn.get",
      challenge = loginOptions.challenge,
      origin = origin,
    )

    // An assertion carries no attested credential data, only the relying-party id hash and the
    // counter.
    val authenticatorData = AuthenticatorData(
      rpIdHash = loginOptions.rpId.toByteArray().sha256(),
      attested = null,
      signCount = counter,
    )

    // WebAuthn assertions are signed over authenticatorData followed by the SHA-256 of
    // clientDataJSON, so the third element of the collected triple, that hash, is used, not the raw
    // JSON.
    val signingData = authenticatorData.toBytes() + collectedClientData.third

    signature.update(signingData)
    // This local shadows the parameter and holds the raw signature bytes.
    val signature = signature.sign()

    val loginResult = WebAuthNLoginResponse(
      id = usersCredential.toBytes().encodeBase64(),
      rawId = usersCredential.toBytes().encodeBase64(),
      response = LoginAssertion(
        authData = authenticatorData.toBytes().encodeBase64(),
        clientData = collectedClientData.second.toByteArray().encodeBase64(),
        signature = signature.encodeBase64(),
      ),
    )

    return try {
      // Thrown exceptions become a LoginFailure with a fixed code, while non-exception failure
      // responses from the server pass through unchanged.
      apiProvider.get().webAuthNLogin(loginResult)
    } catch (e: Exception) {
      logcat(LogLevel.ERROR.toLogPriority()) {
        "WebAuthn login failed:\n${e.toLogString()}"
      }
      LoginFailure(code = "webauthn_login_failed", message = e.toString())
    }
  }

  override suspend fun remove(method: AuthenticationMethod) {
    // The migration runs only when the stored credentials version is missing or differs from the
    // current version.
    val currentVersion = versionStore.getCurrentCredentialsVersion()
    val latestVersion = versionStore.getVersion()
    if (currentVersion != null && currentVersion == latestVersion) {
      return
    }

    if (method != null) {
      store.migrateLegacyCredential(type = method)
    }

    // The version is saved only after the migration returns, so a migration that throws leaves the
    // old version in place and is tried again on the next call.
    versionStore.updateCurrentCredentialsVersion(versionStore.getVersion())
    logcat(LogLevel.DEBUG.toLogPriority()) {
      "Updated WebAuthnRepository version to ${versionStore.getVersion()}"
    }
  }
}
