/*
 * Outcome of a failed image request, with its cause and an optional drawable.
 */
package app.imagerequest

import android.graphics.drawable.Drawable

data class ErrorResult(
  override val drawable: Drawable?,
  override val request: ImageRequest,
  val throwable: Throwable
) : ImageResult()
