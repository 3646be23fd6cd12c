/*
 * Groups reusable composable lambdas: two lazy-list item bodies that each emit a 20dp spacer, and
 * two previews that fill a LazyColumn with recurring payment list content.
 */
package app.history.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/* 过滤器Composables*/
object TransactionFilterComposables{
    /**
     * The LazyItemScope receiver lets these lambdas be passed directly as lazy-list item content.
     */
    val AddFilterSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }
    val RemoveFilterSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }
    val FilterChipPreviewLambda: @Composable () -> Unit = {
        LazyColumn(content = RecurringPaymentListPreview)
    }
    val FilterChipPreviewLambdaTwo: @Composable () -> Unit = {
        LazyColumn(content = EmptyRecurringPaymentListPreview)
    }
}
