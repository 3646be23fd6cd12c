/*
 * Wraps a state controller with an enabled flag; reset clears the controller and then sets its
 * state field to 1.
 */
package app.state2;

import app.state.StateController;

public final class ConfigWrapper {
    public final StateController delegate;
    public boolean enabled = true;

    public ConfigWrapper(StateController stateController) {
        this.delegate = stateController;
    }

    public final void reset() {
        StateController stateController = this.delegate;
        stateController.clear();
        stateController.state = 1;
    }
}
