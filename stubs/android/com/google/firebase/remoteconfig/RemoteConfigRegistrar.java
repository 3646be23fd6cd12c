package com.google.firebase.remoteconfig;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the component registrar of Firebase Remote Config (firebase-config), which is not
 * served: it registers the stand-in RemoteConfigComponent with FirebaseApp, which finds registrars
 * through the ComponentDiscoveryService entries of the manifest.
 */
public class RemoteConfigRegistrar implements ComponentRegistrar {
  @Override
  public List<Component<?>> getComponents() {
    // The factory ignores the container and the component declares no dependencies, unlike the
    // SDK's registrar.
    return Collections.<Component<?>>singletonList(
        Component.builder(RemoteConfigComponent.class).factory(container -> new RemoteConfigComponent()).build());
  }
}
