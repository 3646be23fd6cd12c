/*
 * Holds an ErrorBox call's flags, modifier and content so that it can run later as a Composer
 * function.
 */
package app.async

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

class ErrorBoxContainerLambda(

    private val changedFlags: Int,

    private val flags: Int,

    private val modifier: Modifier,

    private val content: Function3<RowScope, Composer, Int, Unit>,

) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Sets the lowest bit of changedFlags before passing it to n0.
        val intValue = b20.g_2.n0(changedFlags or 1)
        ErrorBox(intValue, flags, composer, modifier, content)
    }

}
