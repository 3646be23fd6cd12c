package k9

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class b_2(
    val a: d_2,
    val b: ImageResult,
) {
    /**
     * Passes the value held by [b] to the matching callback of [a].
     */
    fun a() {
        // This handles only SuccessResult and ErrorResult. For any other type of b, a gets no call.
        when (b) {
            is SuccessResult -> a.a(b.a)
            is ErrorResult -> a.b(b.a())
        }
    }

    class a_2 : c_2 {
        override fun a(sink: d_2, state: ImageResult): b_2 {
            return b_2(sink, state)
        }

        /**
         * Every a_2 equals every other a_2, and hashCode is the same for all of them, which keeps
         * it consistent with equals.
         */
        override fun equals(other: Any?): Boolean = other is a_2

        override fun hashCode(): Int {
            return a_2::class.hashCode()
        }
    }
}
