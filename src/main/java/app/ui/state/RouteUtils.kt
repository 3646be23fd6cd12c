package app.ui.state

import e1.c_2
import e1.d_2
import kotlin.math.abs
import z1.m_2
import z1.r_2
import z1.v_2

val ArrayList<r_2>.isWithinThreshold: Boolean
    get() = if (size < 2) true else run {
        // Each adjacent pair yields the absolute differences of its two coordinates.
        if(size > 1) zipWithNext { node1, node2 ->
            c_2(d_2.a(abs(c_2.d(node1.e().b()) - c_2.d(node2.e().b())), abs(c_2.e(node1.e().b()) - c_2.e(node2.e().b()))))
        } else emptyList<c_2>()
    }.run {
        if(size == 1) {
            first()
        }
        else {
            // Pairwise results are folded into one value with c_2.g.
            reduce { centroid1, centroid2 ->
                c_2(c_2.g(centroid1.a, centroid2.a))
            }
        }
    }.run {
        // True when the folded e component is smaller than the d component.
        c_2.e(a) < c_2.d(a)
    }

fun r_2.hasPathOrLocation() = (m_2.a(h(), v_2.f_4) != null || m_2.a(h(), v_2.e_4) != null)
