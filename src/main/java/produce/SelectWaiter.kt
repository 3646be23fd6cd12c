package produce

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.internal.Segment

/**
 * [Waiter] that hands cancellation handling over to a continuation awaiting a [ChannelResult].
 */
public class SelectedValue<E>(
    @JvmField public val cont: CancellableContinuationImpl<ChannelResult<E>>
) : Waiter {
    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {
        // Registration is delegated to the continuation, passing the segment and cell index this
        // waiter occupies.
        cont.invokeOnCancellation(segment, index)
    }
}
