package nz.alrevia.feature.syravia.view

import kotlinx.serialization.Serializable

/**
 * Serializable classes to represent the results passed back from the web content.
 */
@Serializable
internal sealed class AsyncResult {
    /**
     * The page sends this ID back so a result can be matched to the coroutine waiting for it.
     */
    abstract val resultUUID: String
}
