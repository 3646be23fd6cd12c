package app.palette

import androidx.annotation.DrawableRes
import nz.alrevia.app.R

/**
 * The tab bar's icon set, as provided by InfoSheetLocals.colorScheme: the drawable of the selected
 * (filled) and unselected (outlined) wallet icon.
 */
data class Palette(
    @DrawableRes val filled: Int = R.drawable.ic_wallet_filled,
    @DrawableRes val outlined: Int = R.drawable.ic_wallet_outlined,
)
