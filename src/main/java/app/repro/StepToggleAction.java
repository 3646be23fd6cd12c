/*
 * Function0 run on the provider's keyed executor that applies one config provider to pendingIds.
 * The provider's toggle reader decides whether the config's id is added or removed, and
 * onStepsChanged is called afterwards in both cases.
 */
package app.repro;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StepToggleAction extends Lambda implements Function0 {
    public final ReproProvider configProvider;
    public final ReproStepsProvider step;

    public StepToggleAction(ReproProvider reproProvider, ReproStepsProvider reproStepsProvider) {
        super(0);
        this.configProvider = reproProvider;
        this.step = reproStepsProvider;
    }

    @Override // functions.Function0
    public final Object invoke() {
        boolean booleanValue = ((Boolean) this.step.getToggleReader().invoke(this.configProvider)).booleanValue();
        Set set = this.step.pendingIds;
        if (booleanValue) {
            int id = this.configProvider.getId();
            // If id 5 is already present the add is skipped, and removing an absent id is skipped
            // the same way, so repeated toggles leave the set unchanged.
            if (!set.contains(Integer.valueOf(id))) {
                set.add(Integer.valueOf(id));
            }
        } else {
            int id = this.configProvider.getId();
            if (set.contains(Integer.valueOf(id))) {
                set.remove(Integer.valueOf(id));
            }
        }
        this.step.onStepsChanged();
        return Unit.INSTANCE;
    }
}
