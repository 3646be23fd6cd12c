/*
 * Event bus type for UiEvent values with one static instance field.
 */
package app.eventbus;

import com.instabug.library.core.eventbus.EventBus;

import app.ui.UiEvent;

public final class UiEventBus extends EventBus<UiEvent> {
    public static UiEventBus instance;
}
