package app.router;

import componentmanager.ManagedComponent;

/**
 * Exposes injection for the web wrapper view through a managed component.
 */
public abstract class SyraViaComponent implements ManagedComponent,
        nz.alrevia.feature.syravia.view.SyraViaInjector {
}
