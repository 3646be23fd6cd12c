/*
 * Registers an in-memory JCA provider under the name "AndroidKeyStore", offering a KeyStore, an
 * AES KeyGenerator and an EC KeyPairGenerator that share two maps owned by this object. The
 * generators take the alias from the KeyGenParameterSpec they are initialised with and store what
 * they make under it. A later KeyStore lookup of that alias then finds it, while the store itself
 * only reads, imports and deletes. The maps live in a singleton, so keys made in one test stay for
 * later tests in the same JVM.
 */
package nz.alrevia.app

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * A stand-in for the device's "AndroidKeyStore", which Robolectric's host has no provider for:
 * AES keys and EC key pairs made through it are kept in memory under their alias, so the app's
 * keystore-backed ciphers (androidx.security's master key, Tink's keysets) and WebAuthn signing
 * keys run in tests. A key pair's public key comes back in a bare certificate, as on a device.
 */
object AndroidKeyStoreStandIn {
    /**
     * Secret and private keys by alias, in synchronized maps, so generators and the store can be
     * used from several threads.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, Key>())
    /**
     * Public halves of EC pairs, kept apart so the store can hand them back wrapped as
     * certificates.
     */
    private val publicKeys = Collections.synchronizedMap(mutableMapOf<String, PublicKey>())

    fun install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(KeyStoreProvider())
        }
    }

    /**
     * Maps the service names the app asks for to the nested classes, which the JCA creates by
     * reflection from those names; that is why those classes are public with no-argument
     * constructors.
     */
    private class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory stand-in for tests") {
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
            put("KeyPairGenerator.EC", EcKeyPairGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        /**
         * No chain is kept; callers that need the public key get it from engineGetCertificate.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        /**
         * Only EC aliases have a certificate; an AES alias gives null.
         */
        override fun engineGetCertificate(alias: String): Certificate? = publicKeys[alias]?.let(::PublicKeyCertificate)
        /**
         * No creation time is stored, so any present alias reports the moment of the call.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        /**
         * Imported keys are kept as given and their chain is dropped, so such an entry has no
         * certificate.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        /**
         * Raw key bytes are always taken as an AES key.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
            keys[alias] = SecretKeySpec(key, "AES")
        }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        /**
         * Removing from both maps clears an EC pair completely; an unknown alias changes nothing.
         */
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
            publicKeys.remove(alias)
        }
        /**
         * A snapshot of the aliases at the time of the call, so later additions or deletions do
         * not disturb an enumeration in progress.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in keys
        /**
         * Counts AES keys and EC private keys alike; public keys are never counted as entries of
         * their own.
         */
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing persists: load and store do nothing, so the KeyStore.load call that must come
         * before use succeeds, and the maps are the only storage.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        /**
         * Set only through the spec init; the key-size init throws, so a KeyGenParameterSpec is
         * the only way to make keys.
         */
        private var spec: KeyGenParameterSpec? = null
        private var random: SecureRandom = SecureRandom()

        /**
         * This init sets only the random source and leaves no spec, so a later generateKey fails
         * in its checkNotNull.
         */
        override fun engineInit(random: SecureRandom) {
            this.random = random
        }

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any other kind of parameter spec fails here with a ClassCastException.
            spec = params as KeyGenParameterSpec
            random?.let { this.random = it }
        }

        override fun engineInit(keysize: Int, random: SecureRandom) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec) { "a KeyGenParameterSpec is needed" }
            // keySize is in bits: a 256-bit spec gives 32 random bytes.
            val bytes = ByteArray(spec.keySize / 8).also(random::nextBytes)
            // Also stored under the spec's alias, replacing any earlier key there, so the KeyStore
            // side finds it.
            return SecretKeySpec(bytes, "AES").also { keys[spec.keystoreAlias] = it }
        }
    }

    class EcKeyPairGenerator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        /**
         * The random source is ignored; the host generator below uses its own.
         */
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")

        override fun generateKeyPair(): KeyPair {
            val spec = checkNotNull(spec) { "a KeyGenParameterSpec is needed" }
            // The host's own EC implementation makes the pair: the first provider that is not this one.
            val host = Security.getProviders("KeyPairGenerator.EC").first { it.name != "AndroidKeyStore" }
            val pair = KeyPairGenerator.getInstance("EC", host).apply {
                // The spec's own parameters choose the curve; without any, the named curve
                // secp256r1 is used.
                initialize(spec.algorithmParameterSpec ?: ECGenParameterSpec("secp256r1"))
            }.generateKeyPair()
            // The private key becomes the key entry and the public key is read back as its
            // certificate, the way a pair made in AndroidKeyStore is read on a device.
            keys[spec.keystoreAlias] = pair.private
            publicKeys[spec.keystoreAlias] = pair.public
            return pair
        }
    }

    /**
     * Reports type X.509 but holds only the public key: getEncoded returns the key's encoding
     * rather than a certificate's, and both verify methods throw.
     */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey(): PublicKey = key
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = throw UnsupportedOperationException()
        override fun verify(key: PublicKey, sigProvider: String) = throw UnsupportedOperationException()
        override fun toString() = "stand-in certificate for $key"
    }
}
