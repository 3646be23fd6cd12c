/*
 * Zero-argument function that submits a captured SdkEvent through the primary AppHelper's API
 * client and returns Unit.
 */
package app.zennonor;

import app.config.SdkConfig;
import helpers.AppHelper;
import instabug.analytics.SdkEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SdkEventDispatcher extends Lambda implements Function0 {
    public final SdkConfig $config;
    public final SdkEvent $event;

    public SdkEventDispatcher(SdkConfig sdkConfig, SdkEvent sdkEvent) {
        super(0);
        this.$config = sdkConfig;
        this.$event = sdkEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$config.getClass();
        AppHelper appHelper = AppHelper.primary;
        // The returned state is discarded.
        appHelper.getDefaultState();
        SdkEvent event = this.$event;
        // String literals are interned, so this lock serialises submissions with any other code
        // that synchronises on the same literal.
        synchronized ("sdk_events_lock") {
            appHelper.getApiClient().submit(event);
        }
        return Unit.INSTANCE;
    }
}
