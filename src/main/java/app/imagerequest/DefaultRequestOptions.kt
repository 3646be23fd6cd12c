/*
 * Default settings for image requests: dispatchers for each loading stage, transition factory,
 * precision, bitmap options, placeholder drawables and memory, disk and network cache policies.
 */
package app.imagerequest

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.state.Factory
import app.imaging.ImageUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Dispatcher defaults chain: decoderDispatcher falls back to fetcherDispatcher and
 * transformationDispatcher to decoderDispatcher, so setting only fetcherDispatcher moves all three
 * stages.
 */
data class DefaultRequestOptions(
  val interceptorDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
  val fetcherDispatcher: CoroutineDispatcher = Dispatchers.IO,
  val decoderDispatcher: CoroutineDispatcher = fetcherDispatcher,
  val transformationDispatcher: CoroutineDispatcher = decoderDispatcher,
  val transitionFactory: Factory = Factory.FACTORY,
  val precision: Precision = Precision.AUTOMATIC,
  val bitmapConfig: Bitmap.Config = ImageUtils.DEFAULT_CONFIG,
  val allowHardware: Boolean = true,
  val allowRgb565: Boolean = false,
  val placeholder: Drawable? = null,
  val error: Drawable? = null,
  val fallback: Drawable? = null,
  val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
  val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,
  val networkCachePolicy: CachePolicy = CachePolicy.ENABLED,
)
