/*
 * Pairs a ViewModel class with the lambda that builds it from Extras.
 */
package viewmodel.extras

import androidx.lifecycle.ViewModel

public class Initializer<T : ViewModel> internal constructor(
    public val viewModelClass: Class<T>,
    public val initializer: (extras: Extras) -> T
)
