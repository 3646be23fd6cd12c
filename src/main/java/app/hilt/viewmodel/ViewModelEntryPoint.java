/*
 * Entry point type that only inherits the class-name set and factory-provider accessors.
 */
package app.hilt.viewmodel;

public interface ViewModelEntryPoint
        extends HiltViewModelFactory.FactoryEntryPoint {
}
