package login.nexttime.ui

import loginoptions.LoginOption
import radiobutton.RadioButtonOption

/**
 * The option as a row of the next-time radio group, labelled by [LoginOptionRadioItem]; equal
 * options give equal rows, so the selected row can be found by value.
 */
internal fun LoginOption.radioButtonOption(): RadioButtonOption<LoginOption> =
    RadioButtonOption(this, LoginOptionRadioItem(this))
