/*
 * Forwards a click to the back-press dispatcher, and does nothing when it is null.
 */
package app.paymentmethods

import androidx.activity.OnBackPressedDispatcher

class BackPressHandler(val dispatcher: OnBackPressedDispatcher?): () -> Unit {
    override fun invoke() {
        dispatcher?.onBackPressed()
    }
}
