/*
 * Builds a b_2 from a sink and an ImageResult; a holds a shared b_2.a_2 instance.
 */
package k9

import coil.request.ImageResult

interface c_2 {
    fun a(sink: d_2, state: ImageResult): b_2

    companion object {
        @JvmField
        val a = b_2.a_2()
    }
}
