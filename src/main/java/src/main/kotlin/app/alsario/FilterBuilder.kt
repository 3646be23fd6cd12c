/*
 * Turns a RequiredState into labelled filter items, each given a query chosen by checking its
 * label against the catalog's categories, then instrument types, then the Kids case.
 */
package app.alsario

import android.text.TextUtils
import app.session.model.Region2

object FilterBuilder : (RequiredState) -> List<FilterItem> {

  /**
   * Builds the list of filters to be rendered in this screen.
   */
  override fun invoke(requiredState: RequiredState): List<FilterItem> {
    val (user, instrumentInfo) = requiredState
    // listOfNotNull drops Kids unless the user is dependent, and Managed funds outside NZ, keeping
    // the rest in listed order.
    return listOfNotNull(
      "Kids".takeIf { user.isDependent },
      "Companies",
      "ETFs",
      "Transport",
      "Healthcare",
      "Tourism",
      "Food and drink",
      "Banking and finance",
      "Managed funds".takeIf { user.jurisdiction == Region2.NZ },
      "Energy and utilities",
      "Agriculture and fisheries",
    )
      .map { label ->
        FilterItem(
          label = label,
          query = when {
            // A category match wins over a type match; a label matching nothing gets an empty
            // query.
            instrumentInfo.categories.contains(label) -> "category=" + TextUtils.htmlEncode(label)
            instrumentInfo.instrumentTypes.any { it.name == label } -> "type=" + TextUtils.htmlEncode(label)
            label == "Kids" -> "kids=true"
            else -> ""
          }
        )
      }
  }
}
