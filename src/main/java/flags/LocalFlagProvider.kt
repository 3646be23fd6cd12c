package flags

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The remote feature flags that screens read through [LocalFlagProvider]. [signupVersion] is the
 * version of the sign-up flow the app offers; 0 stands until a remote value is provided.
 */
@Immutable
data class FeatureFlags(
    val signupVersion: Int = 0,
)

/**
 * The flags in effect for the composition below it; whoever holds the fetched remote values
 * provides them, and the defaults of [FeatureFlags] apply elsewhere.
 */
val LocalFlagProvider = staticCompositionLocalOf { FeatureFlags() }
