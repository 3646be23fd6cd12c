package kit

import android.content.Context
import app.loginchoice.DataStoreLoginChoiceSource
import app.loginchoice.LoginChoiceSource

/** The sign-in choices the user made on this device. */
class KitModule {
    fun provideLoginChoiceSource(context: Context): LoginChoiceSource = DataStoreLoginChoiceSource(context)
}
