/*
 * Abstract Hilt retained component: each subclass supplies a lifecycle and a component binding,
 * and the two final methods hand those on when Hilt asks through its entry points.
 */
package app.router;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component that outlives an activity's configuration changes: Hilt asks it for the activity's
 * component builder and for the lifecycle it clears when the activity finishes.
 */
public abstract class GeneratedViewModelBase implements ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  public abstract ActivityRetainedLifecycle getStore();

  /**
   * Its result is returned as the ActivityComponentBuilder, so ComponentBinding has to be of that
   * type.
   */
  public abstract ComponentBinding createBinding();

  /**
   * Final, so a subclass changes the builder only through createBinding.
   */
  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    return createBinding();
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return getStore();
  }
}
