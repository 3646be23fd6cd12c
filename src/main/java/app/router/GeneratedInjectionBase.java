package app.router;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.LinkedHashMap;
import java.util.Map;
import services.ServiceInjector;
import widget.FragmentInjector;

/**
 * Combines the injector interfaces into one type, and answers Hilt's activity entry points from the
 * component's own methods.
 */
public abstract class GeneratedInjectionBase implements ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, MainActivityInjector2, ServiceInjector, FragmentInjector {
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return createFactory();
  }

  /** The view models the component builds, keyed by class name as Hilt looks them up. */
  @Override
  public final Map<Class<?>, Boolean> getViewModelKeys() {
    Map<String, Boolean> keys = new LinkedHashMap<>();
    for (String className : viewModelClassNames()) {
      keys.put(className, true);
    }
    return LazyClassKeyMap.of(keys);
  }

  @Override
  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    return savedStateFactory();
  }
}
