package portfolio.widget

import c20.n0_2

object WidgetPreferenceKeys {
    /**
     * These string names are the stored keys, so changing them loses the values already saved.
     */
    val USER_ID_KEY = n0_2.S("user-id")

    val SHOW_ESTIMATED_VALUE_KEY = n0_2.l("show-estimated-value")
}
