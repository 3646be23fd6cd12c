package app.router;

import componentmanager.ManagedComponent;
import entrypoints.EntryPoints;

/**
 * Gives a managed component the entry point used for lookups by EntryPoints.
 */
public abstract class ComponentBase implements EntryPoints.ComponentEntryPoint, ManagedComponent {

}
