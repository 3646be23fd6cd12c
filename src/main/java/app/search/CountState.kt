/*
 * Holds a semantics key and a delegated property for it, so writing itemCount = n inside semantics
 * { } sets the key.
 */
package app.search

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * The number of items a search list shows, as a semantics property, so accessibility services and
 * tests can read it from the list's node.
 */
object CountState {
    val ItemCount = SemanticsPropertyKey<Int>("ItemCount")

    var SemanticsPropertyReceiver.itemCount by ItemCount
}
