package k9

import g9.h_2

interface c_2 {
    fun a(sink: d_2, state: h_2): b_2

    companion object {
        @JvmField
        val a = b_2.a_2()
    }
}
