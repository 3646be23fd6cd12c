/*
 * Lists what an activity's component must supply so the view-model layer can build its view
 * models: the set of class names it may create, the component builder, Hilt's factory-of-factories
 * and the saved-state factory.
 */
package services;

import app.router.FragmentComponent;
import app.router.SavedStateFactory;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * What an activity's component hands to the view-model layer: the names of the view models it
 * builds, the builder of their component, and the factory Hilt wraps around the default one.
 */
public interface ServiceInjector {
  ImmutableSet<String> viewModelClassNames();

  FragmentComponent fragmentComponent();

  DefaultViewModelFactories.InternalFactoryFactory createFactory();

  SavedStateFactory savedStateFactory();
}
