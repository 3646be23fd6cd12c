/*
 * Declares an Int semantics key named lineCount and a receiver extension property that reads and
 * writes it.
 */
package app.search

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object ContentKeys {

    val lineCountKey = SemanticsPropertyKey<Int>("lineCount")

    var SemanticsPropertyReceiver.lineCount by lineCountKey
}
