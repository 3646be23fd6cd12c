/*
 * Turns the stored login preferences flow into a flow of LoginChoice values.
 */
package app.loginchoice

import android.content.Context

class DataStoreLoginChoiceSource(context: Context) : LoginChoiceSource {
    override val choices = context.datastore.data.let(::MappedChoiceFlow)
}
