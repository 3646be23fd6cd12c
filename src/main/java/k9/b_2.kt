package k9

import g9.e_2
import g9.h_2
import g9.o_2

class b_2(
    val a: d_2,
    val b: h_2,
) {
    /**
     * Passes the value held by [b] to the matching callback of [a].
     */
    fun a() {
        // This handles only o_2 and e_2. For any other type of b, a gets no call.
        when (b) {
            is o_2 -> a.a(b.a)
            is e_2 -> a.b(b.a())
        }
    }

    class a_2 : c_2 {
        override fun a(sink: d_2, state: h_2): b_2 {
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
