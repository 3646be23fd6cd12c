/*
 * Gathers unrelated helpers in one place. CommonUtils serves as a text offset mapping that inserts
 * one character after the second, an availability check, a task that resets a registry's listener,
 * and a value supplier. Its companion builds a preferences DataStore, text layout constraints,
 * shimmer highlights and coroutine continuations. Top-level functions map hash names to algorithm
 * identifiers and identifiers back to digest engines, test a Stripe exception's status, hash and
 * Base64-encode bytes, and serialize a UUID. The reflected view-flags field cached in the
 * companion is shared by every instance.
 */
package app.datastore

import analytics.tasks.TaskDefaults
import analytics.tasks.ValueSupplier
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ceilToIntPx
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.SingleProcessDataStore
import androidx.datastore.core.handlers.NoOpCorruptionHandler
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import browser.BackButtonHandler
import browser.BackNavigation
import browser.CategoryListContent
import checks.Check
import com.google.android.gms.internal.measurement.zzow
import com.stripe.android.core.exception.StripeException
import features.FeatureRegistry
import hooks.Hook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import nav.ListCallbacks
import net.TargetingChecker
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.digests.SHA1Digest
import org.bouncycastle.crypto.digests.SHA224Digest
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.digests.SHA384Digest
import org.bouncycastle.crypto.digests.SHA512Digest
import placeholder.PlaceholderAnimations
import placeholder.ShimmerHighlight
import java.io.File
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

open class CommonUtils : Hook, OffsetMapping, ValueSupplier, Check {

    /**
     * Shifts offsets after the second character by one inserted character; the result is at most 7.
     */
    override fun originalToTransformed(offset: Int): Int {
        // Worked values: 2 stays 2, 3 becomes 4, 5 becomes 6, and any offset of 6 or more becomes
        // 7.
        return when {
            offset <= 2 -> offset
            offset <= 5 -> offset + 1
            else -> 7
        }
    }

    /**
     * Reverses [originalToTransformed]; the result is at most 6.
     */
    override fun transformedToOriginal(offset: Int): Int {
        // Worked values: 4 maps back to 3 and 6 maps back to 5, undoing the forward shift; 7 or
        // more clamps to 6.
        return when {
            offset <= 3 -> offset
            offset <= 6 -> offset - 1
            else -> 6
        }
    }

    /**
     * Reads a field of the financial connections module; any exception means it is not available.
     */
    override fun invoke(): Boolean {
        var available = false
        // Catching Throwable also covers linkage errors such as NoClassDefFoundError, so a missing
        // class yields false instead of crashing.
        try {
            @Suppress("UNUSED_VARIABLE")
            val probe = com.stripe.android.dordevik.a_2.b
            available = true
        } catch (e: Throwable) {
        }
        return available
    }

    /**
     * 设置视图可见性
     *
     */
    fun setViewVisibility(view: View, visibility: Int) {
        // The lookup runs only once. The fetched flag is set even when the field is missing, so a
        // failed lookup is not retried, and later calls return early at the null check below
        // without touching the view.
        if (!sViewFlagsFetched) {
            try {
                // noinspection JavaReflectionMemberAccess
                sViewFlags = View::class.java.getDeclaredField("mViewFlags")
                // Needed because the field is private to View; without it the reads and writes
                // below throw IllegalAccessException, which is silently ignored.
                sViewFlags?.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }

            sViewFlagsFetched = true
        }
        val td = sViewFlags ?: return
        try {
            val previousFlags = td.getInt(view)
            // Clears the visibility bits (0xc) before setting the new visibility
            val newFlags = visibility or (previousFlags and 0xc.inv())
            // Worked example: previous flags 0x4005 with visibility 8 give 0x4001 after masking
            // and 0x4009 after the OR. The field is written directly, so none of
            // View.setVisibility's own handling runs.
            sViewFlags?.setInt(view, newFlags)
        } catch (ignored: IllegalAccessException) {
        }
    }

    /**
     * Clears the current listener and replaces the pending reference with an empty one.
     */
    override fun run() {
        val registry = FeatureRegistry.getInstance()
        val listenerRef = registry.listenerRef
        // Both the reference and the listener it holds may be null; only a present listener is
        // updated with null.
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().update(null)
        }
        // Installs a new empty reference instead of clearing the old one, so code still holding
        // the old reference keeps its value.
        registry.pendingRef = AtomicReference(null)
    }

    override fun get(): Any {
        @Suppress("UNUSED_VARIABLE")
        val defaults = TaskDefaults.values
        // Converts the chained result to Int and returns it boxed as Any.
        return zzow.c.x().j().toInt()
    }

    companion object {
        @JvmField
        var sViewFlags: Field? = null //反射拿到该字段

        // 标志位，是否已经拿到字段
        @JvmField
        var sViewFlagsFetched = false

        @JvmField
        val CONDITION_FALSE: TargetingChecker<Any?> = TargetingChecker(12, "CONDITION_FALSE")

        /**
         * Two distinct instances that share only the companion's static state.
         */
        @JvmField
        val INSTANCE: CommonUtils = CommonUtils()

        @JvmField
        val OTHER_INSTANCE: CommonUtils = CommonUtils()

        /**
         * Shows the category list with back navigation for the hosting activity.
         */
        @Composable
        @JvmStatic
        fun showBrowserScreen(
            showkaseBrowserScreenMetadata: MutableState<*>,
            navController: ListCallbacks,
            categoryMetadataMap: Map<*, *>,
        ) {
            // Throws ClassCastException if the composition's context is not an AppCompatActivity
            // itself, for example a wrapping context.
            val activity = LocalContext.current as AppCompatActivity

            LazyColumn(content = CategoryListContent(showkaseBrowserScreenMetadata, navController, categoryMetadataMap))
            // The back handler gets the activity and the same metadata state the list reads.
            BackButtonHandler(BackNavigation(activity, showkaseBrowserScreenMetadata))
        }

        /**
         * Migrations are wrapped into one initializer that runs before the first read. Without a
         * handler, corruption errors are not replaced. The default scope uses IO threads with a
         * SupervisorJob, so one failed child does not cancel the store's scope. The result is
         * wrapped so that every update is frozen.
         */
        @JvmStatic
        fun create(
            corruptionHandler: ReplaceFileCorruptionHandler<DataStorePreferences>? = null,
            migrations: List<DataMigration<DataStorePreferences>> = emptyList(),
            scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile: () -> File,
        ): DataStoreWrapper {
            return DataStoreWrapper(
                SingleProcessDataStore(
                    PreferencesFileProducer(produceFile),
                    PreferencesSerializer,
                    listOf(DataMigrationInitializer.getInitializer(migrations)),
                    corruptionHandler ?: NoOpCorruptionHandler(),
                    scope
                )
            )
        }

        /**
         * Limits the text width to the incoming constraints when the text wraps or is ellipsized.
         */
        @JvmStatic
        fun finalConstraints(
            constraints: Constraints,
            softWrap: Boolean,
            overflow: TextOverflow,
            maxIntrinsicWidth: Float,
        ): Constraints {
            // The width stays bounded only when text may wrap or be ellipsized and the incoming
            // width is bounded; otherwise the text may be as wide as it likes.
            val maxWidth = if ((softWrap || overflow == TextOverflow.Ellipsis) && constraints.hasBoundedWidth) {
                constraints.maxWidth
            } else {
                Int.MAX_VALUE
            }
            // Worked example: min 0, max 300, intrinsic 120.3 gives 121, and intrinsic 500 is
            // clamped to 300. When min equals max, the fixed width is used as is.
            val width = if (constraints.minWidth != maxWidth) {
                maxIntrinsicWidth.ceilToIntPx().coerceIn(constraints.minWidth, maxWidth)
            } else {
                maxWidth
            }
            // Minimum width and minimum height fall back to zero, so only the two maxima carry
            // over.
            return Constraints(maxWidth = width, maxHeight = constraints.maxHeight)
        }

        /**
         * Creates a shimmer highlight in [highlightColor] with the default shimmer animation.
         */
        @JvmStatic
        fun createShimmer(highlightColor: Long): ShimmerHighlight {
            val animationSpec = PlaceholderAnimations.shimmerSpec
            return ShimmerHighlight(highlightColor, animationSpec, 0.6f)
        }

        @JvmStatic
        fun <R, T> createUnintercepted(receiver: R, completion: Continuation<T>, block: suspend R.() -> T): Continuation<Unit> {
            // Resuming the returned continuation with Unit starts the block on the receiver, and
            // its result goes to completion. No dispatcher is applied, so callers normally pass it
            // through interceptedOrSelf first.
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        @JvmStatic
        fun <T> interceptedOrSelf(completion: Continuation<T>): Continuation<T> {
            // Wraps the continuation with its context's ContinuationInterceptor, or returns it
            // unchanged when the context has none.
            return completion.intercepted()
        }
    }
}

fun digestAlgorithm(hash: String): AlgorithmIdentifier {
    // Names must match exactly, so "sha-256" or "SHA256" throws. SHA-1 carries explicit NULL
    // parameters, while the SHA-2 identifiers omit parameters.
    if (hash == "SHA-1") {
        return AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1, DERNull.INSTANCE)
    } else if (hash == "SHA-224") {
        return AlgorithmIdentifier(NISTObjectIdentifiers.id_sha224)
    } else if (hash == "SHA-256") {
        return AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256)
    } else if (hash == "SHA-384") {
        return AlgorithmIdentifier(NISTObjectIdentifiers.id_sha384)
    } else if (hash == "SHA-512") {
        return AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512)
    } else {
        throw IllegalArgumentException("unrecognised digest algorithm: $hash")
    }
}

fun createDigest(digestAlgOID: AlgorithmIdentifier): Digest {
    // Only the OID is compared and parameters are ignored, so identifiers built by digestAlgorithm
    // round-trip: "SHA-384" yields an SHA384Digest. Each call returns a fresh engine.
    if (digestAlgOID.algorithm == OIWObjectIdentifiers.idSHA1) {
        return SHA1Digest()
    } else if (digestAlgOID.algorithm == NISTObjectIdentifiers.id_sha224) {
        return SHA224Digest()
    } else if (digestAlgOID.algorithm == NISTObjectIdentifiers.id_sha256) {
        return SHA256Digest()
    } else if (digestAlgOID.algorithm == NISTObjectIdentifiers.id_sha384) {
        return SHA384Digest()
    } else if (digestAlgOID.algorithm == NISTObjectIdentifiers.id_sha512) {
        return SHA512Digest()
    } else {
        throw IllegalArgumentException("unrecognised OID in digest algorithm identifier: " + digestAlgOID.algorithm)
    }
}

fun Throwable.isStripe(): Boolean {
    // Any non-Stripe throwable, or a null status code, compares unequal to 202 and yields false.
    return (this as? StripeException)?.statusCode == 202
}

/**
 * SHA-256 digest of these bytes.
 */
@Throws(NoSuchAlgorithmException::class)
fun ByteArray.sha256(): ByteArray {
    // A new MessageDigest per call; the output is always 32 bytes.
    return MessageDigest.getInstance("SHA-256").digest(this)
}

/**
 * URL-safe alphabet with no padding or line breaks; a 32-byte hash becomes 43 characters.
 */
fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)

val UUID.bytes: ByteArray
    get() {
        // 2 × (64 / 8) = 16 bytes. ByteBuffer's default big-endian order puts the most significant
        // half first, matching the UUID's textual hex order.
        return ByteBuffer.allocate(2 * (Long.SIZE_BITS / java.lang.Byte.SIZE))
            .let { b ->
                b.putLong(mostSignificantBits)
                b.putLong(leastSignificantBits)
                b.array()
            }
    }
