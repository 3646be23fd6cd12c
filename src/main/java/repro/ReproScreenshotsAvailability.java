/*
 * Decides whether repro screenshots are available by combining a flag held in a PropertyDelegate,
 * a ready flag and an enabled flag with the REPRO_STEPS feature check. The delegate is created
 * from the ReproDefaults entry and addressed through a property reference. enabled starts true and
 * ready starts false, so checkAvailability stays false until setReady(true) is called.
 */
package repro;

import app.crash.PropertyDelegateFactory;

import app.instabug.core.SdkHelper;

import c20.n0_2;

import config.PropertyDelegate;
import config.ReproDefaults;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class ReproScreenshotsAvailability implements ReproAvailabilityListener {
    public final PropertyDelegate availabilityDelegate = PropertyDelegateFactory.create(ReproDefaults.reproScreenshotsAvailability);
    /**
     * A fixed value returned unchanged by getPriority.
     */
    public final int priority = 2;
    public boolean ready;
    public boolean enabled;

    public static final KProperty[] properties = new KProperty[1];

    static {
        Reflection.a.getClass();
        // This reference is the property handle passed to the delegate's getValue and setValue for
        // the availability flag.
        properties[0] = new MutablePropertyReference1Impl(ReproScreenshotsAvailability.class, "isReproScreenshotsAvailable", "isReproScreenshotsAvailable()Z", 0);
    }

    public ReproScreenshotsAvailability() {
        enabled = true;
    }

    @Override
    public final void setReproScreenshotsAvailable(boolean available) {
        availabilityDelegate.setValue(this, properties[0], Boolean.valueOf(available));
    }

    @Override
    public final boolean checkAvailability() {
        // Requires ready, the delegate's flag and both feature checks. isEnabledForRepro below
        // instead requires enabled and ignores ready and the delegate flag.
        return ready && ((Boolean) availabilityDelegate.getValue(this, properties[0])).booleanValue() && SdkHelper.isFeatureAvailable("REPRO_STEPS") && n0_2.J();
    }

    @Override
    public final int getPriority() {
        return priority;
    }

    @Override
    public final boolean isEnabledForRepro() {
        return enabled && SdkHelper.isFeatureAvailable("REPRO_STEPS") && n0_2.J();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void setReady(boolean ready) {
        this.ready = ready;
    }
}
