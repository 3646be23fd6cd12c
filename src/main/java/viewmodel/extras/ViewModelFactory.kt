/*
 * Builds ViewModels by scanning its Initializers for one whose class matches and running it with
 * the supplied extras. A class with no match throws IllegalArgumentException.
 */
package viewmodel.extras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** A factory configured with [Initializer]s
 *
 */
public class ViewModelFactory internal constructor(
    vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {

    // The last initializer registered for the class decides the result
    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> b(modelClass: Class<T>, extras: MutableExtras): T {
        var viewModel: T? = null
        for (initializer in initializers) {
            // Matching uses exact Class equality, so a subclass or superclass of modelClass never
            // matches.
            if (initializer.viewModelClass == modelClass) {
                viewModel = initializer.initializer(extras) as? T
            }
        }
        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
