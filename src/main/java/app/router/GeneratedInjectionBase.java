package app.router;

import services.ServiceInjector;
import widget.FragmentInjector;

/**
 * Combines the injector interfaces into one type and declares no members of its own.
 */
public abstract class GeneratedInjectionBase implements a00.a_2.a_3, a00.d_2, dagger.hilt.android.internal.managers.g_2.a_2, d00.a_2, MainActivityInjector2, ServiceInjector, FragmentInjector {
}
