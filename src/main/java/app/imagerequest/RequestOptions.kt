/*
 * Holds the lifecycle, size resolver and scale plus the same options as DefaultRequestOptions, but
 * every field is nullable and has no default, so each must be given at construction, null
 * included.
 */
package app.imagerequest

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import app.imagesize.SizeResolver
import app.state.Factory
import kotlinx.coroutines.CoroutineDispatcher

data class RequestOptions(
  val lifecycle: Lifecycle?,
  val sizeResolver: SizeResolver?,
  val scale: Scale?,
  val interceptorDispatcher: CoroutineDispatcher?,
  val fetcherDispatcher: CoroutineDispatcher?,
  val decoderDispatcher: CoroutineDispatcher?,
  val transformationDispatcher: CoroutineDispatcher?,
  val transitionFactory: Factory?,
  val precision: Precision?,
  val bitmapConfig: Bitmap.Config?,
  val allowHardware: Boolean?,
  val allowRgb565: Boolean?,
  val memoryCachePolicy: CachePolicy?,
  val diskCachePolicy: CachePolicy?,
  val networkCachePolicy: CachePolicy?,
)
