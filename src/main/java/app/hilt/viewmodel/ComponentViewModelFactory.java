/*
 * Creates a view model by building a fresh view model component from the singleton and retained
 * components held by the factory provider. It then looks the model's class name up in that
 * component's provider map. A missing entry is an error, not a fallback, since callers route only
 * registered class names here. The created view model gets a new disposable registry attached as a
 * closeable, so the registry is closed when the view model is cleared.
 */
package app.hilt.viewmodel;

import static java.util.Objects.requireNonNull;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.provider2.Provider2;
import app.router.SavedStateFactory;
import app.router.ViewModelComponentImpl;

import component.FactoryProvider;

import inject.EntryPoints;

public final class ComponentViewModelFactory
        extends AbstractSavedStateViewModelFactory {
    public final FactoryProvider factoryProvider;

    public ComponentViewModelFactory(FactoryProvider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    /**
     * Builds a view model component and takes the view model from its provider map,
     * keyed by the class name.
     */
    @Override
    public final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        DisposableRegistry disposables = new DisposableRegistry();
        // The provider passed in must actually be a SavedStateFactory; any other implementation
        // fails here with a ClassCastException.
        SavedStateFactory componentBuilder = (SavedStateFactory) factoryProvider;
        requireNonNull(handle);
        @SuppressWarnings("unchecked")
        Provider2<ViewModel> viewModelProvider =
                (Provider2<ViewModel>) ((HiltViewModelFactory.ViewModelMapEntryPoint) EntryPoints.get(
                                HiltViewModelFactory.ViewModelMapEntryPoint.class,
                                new ViewModelComponentImpl(
                                        componentBuilder.singletonComponent,
                                        componentBuilder.retainedComponent)))
                        .getMapEntries()
                        .get(modelClass.getName());

        if (viewModelProvider == null) {
            throw new IllegalStateException(
                    "Expected the @HiltViewModel-annotated class '"
                            + modelClass.getName()
                            + "' to be available in the multi-binding of "
                            + "@HiltViewModelMap but none was found.");
        }

        ViewModel viewmodel = viewModelProvider.get();
        // Each view model owns its own registry; its close runs when the view model is cleared and
        // must happen on the main thread.
        viewmodel.addCloseable(disposables::close);

        @SuppressWarnings("unchecked")
        T result = (T) viewmodel;

        return result;
    }
}
