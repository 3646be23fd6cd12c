package app.widget.theme

import androidx.compose.material3.n0_2
import androidx.compose.material3.o0_2
import f1.f0_2

internal object WidgetColourSchemes {
  /**
   * Built once when the object first loads and then shared by every widget render.
   */
  val colours: u4.b_2 = run {
    // The day and night schemes take the same argument layout, so matching slots line up.
    val dayScheme: n0_2 = o0_2.d(
      f0_2.c(4278190080L), 0L, 0L, 0L, f0_2.c(4284703590L), f0_2.c(4294967295L), 0L, 0L, 0L,
      536862686
    )
    val nightScheme: n0_2 = o0_2.b(
      f0_2.c(4294967295L), 0L, 0L, 0L, f0_2.c(4289638066L), f0_2.c(4279374354L), 0L, 0L, 0L,
      536862686
    )
    // Each pair takes the day and night value from the same accessor. The order of the pairs must
    // match u4.b_2's parameter order, or colours land in the wrong roles.
    u4.b_2(
      u4.c_2(dayScheme.s(), nightScheme.s()),
      u4.c_2(dayScheme.j(), nightScheme.j()),
      u4.c_2(dayScheme.t(), nightScheme.t()),
      u4.c_2(dayScheme.k(), nightScheme.k()),
      u4.c_2(dayScheme.u(), nightScheme.u()),
      u4.c_2(dayScheme.l(), nightScheme.l()),
      u4.c_2(dayScheme.v(), nightScheme.v()),
      u4.c_2(dayScheme.m(), nightScheme.m()),
      u4.c_2(dayScheme.z(), nightScheme.z()),
      u4.c_2(dayScheme.p(), nightScheme.p()),
      u4.c_2(dayScheme.A(), nightScheme.A()),
      u4.c_2(dayScheme.q(), nightScheme.q()),
      u4.c_2(dayScheme.b(), nightScheme.b()),
      u4.c_2(dayScheme.c(), nightScheme.c()),
      u4.c_2(dayScheme.h(), nightScheme.h()),
      u4.c_2(dayScheme.i(), nightScheme.i()),
      u4.c_2(dayScheme.a(), nightScheme.a()),
      u4.c_2(dayScheme.g(), nightScheme.g()),
      u4.c_2(dayScheme.w(), nightScheme.w()),
      u4.c_2(dayScheme.n(), nightScheme.n()),
      u4.c_2(dayScheme.y(), nightScheme.y()),
      u4.c_2(dayScheme.o(), nightScheme.o()),
      u4.c_2(dayScheme.r(), nightScheme.r()),
      u4.c_2(dayScheme.d(), nightScheme.d()),
      u4.c_2(dayScheme.f(), nightScheme.f()),
      u4.c_2(dayScheme.e(), nightScheme.e())
    )
  }
}
