/*
 * WidgetBaseActivity casts the generated component to this interface; each method fills the
 * injected fields of the one activity type it takes.
 */
package widget;

import nz.alrevia.feature.topup.card.threedeesecure.ThreeDeeSecureActivity;
import nz.alrevia.feature.widget.configure.EditWidgetActivity;

/** Injects the activities besides MainActivity that take fields from the app's component. */
public interface FragmentInjector {
  void injectConfigureWidget(EditWidgetActivity activity);

  void injectThreeDeeSecure(ThreeDeeSecureActivity activity);
}
