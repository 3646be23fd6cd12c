/*
 * Either NoUpdate or an action starting the update with MainActivity.
 */
package app.update

import nz.alrevia.app.MainActivity

sealed interface UpdateState {

    object NoUpdate : UpdateState

    fun interface UpdateAction : UpdateState {

        fun startUpdate(activity: MainActivity)
    }
}
