/*
 * Keeps the select-plan state's identity up to date by passing the view model's identity stream to
 * execute, with SetIdentityAction copying each delivered Outcome into the identity field.
 */
package app.plansuccess

import app.arch.Outcome
import app.arch.execute
import app.session3.observeIdentity
import nz.alrevia.feature.plans.select.SelectPlanViewModel
import app.auth.model.IdentityAuthenticated as Identity

object PlanLoadCoroutine {
    private object SetIdentityAction : (SelectPlanState, Outcome<Identity>) -> SelectPlanState {
        override fun invoke(state: SelectPlanState, identity: Outcome<Identity>): SelectPlanState = state.copy(identity = identity)
    }

    suspend fun load(model: SelectPlanViewModel) {
        model.userRepository.observeIdentity()
            .execute(model.state, SetIdentityAction)
    }
}
