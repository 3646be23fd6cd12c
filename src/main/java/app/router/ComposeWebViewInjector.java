/*
 * Sets the notification manager on a composed web view from the app component;
 * ActivitySubcomponent's view builder makes a new one per build().
 */
package app.router;

import nz.alrevia.feature.syravia.view.ComposeInteropWebView;

public final class ComposeWebViewInjector extends SyraViaComponent {
  public final AppComponent appComponent;

  public ComposeWebViewInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void injectComposeWebView(ComposeInteropWebView webView) {
    webView.notificationManager = appComponent.notificationManagerProvider.get();
  }
}
