/*
 * View-scoped component type that also exposes the SyraVia view injector.
 */
package app.router;

import dagger.hilt.android.components.ViewComponent;

public abstract class SyraViaComponent implements ViewComponent,
        nz.alrevia.feature.syravia.view.SyraViaInjector {
}
