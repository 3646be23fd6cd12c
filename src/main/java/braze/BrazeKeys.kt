package braze

import c20.n0_2

object BrazeKeys {

    /**
     * Holds an Int ordinal, written by the repository's update.
     */
    val APP_ORDINAL_KEY = n0_2.G("braze_app_ordinal")

}
