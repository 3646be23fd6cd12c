/*
 * Turns an image request plus a resolved target size into decode options, and turns a failure into
 * an error result that carries a placeholder drawable. Each factory picks its size-checking
 * strategy once, at construction, from the SDK level and the filtering flag. createOptions then
 * uses that strategy together with isHardwareAllowed to decide whether a hardware bitmap config
 * must fall back to ARGB_8888. The companion functions are static and work without a factory
 * instance.
 */
package app.imagerequest

import android.graphics.Bitmap
import android.os.Build
import app.crash2.CommonUtils
import app.imaging.BitmapUtils2
import app.imaging.ConstantSizeResolver
import app.imaging.ImageUtils
import app.imaging.ImagingFlags
import app.imaging.RequestUtils
import app.imaging.SizeResolver
import coil.ImageLoader
import coil.request.NullRequestDataException
import coil.size.Dimension
import coil.size.Size

class RequestFactory(val imageLoader: ImageLoader, val config: ConnectivityMemoryCallbacks) {

    /**
     * Resolved once per instance. Below API 26, or whenever filtering is on, this is
     * ConstantSizeResolver without 10-bit HDR. On API 26 or 27 with filtering off it is
     * CommonUtils, and on later levels with filtering off it is ConstantSizeResolver with 10-bit
     * HDR.
     */
    val strategy: SizeResolver = when {
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ImagingFlags.isFilteringEnabled) -> ConstantSizeResolver(isUsing10BitHdr = false)
        (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) -> CommonUtils()
        else -> ConstantSizeResolver(isUsing10BitHdr = true)
    }

    fun createOptions(request: ImageRequest, size: Size): RequestOptions {
        // The branches are tried in order. Transformations with a config outside SUPPORTED_CONFIGS
        // force ARGB_8888 before any hardware check runs. A hardware config also drops to
        // ARGB_8888 if the request may not use hardware or the strategy rejects the size.
        // Otherwise the requested config is kept: for example, a hardware config with hardware
        // allowed but checkSize false yields ARGB_8888.
        val target = if (request.transformations.isNotEmpty() && request.bitmapConfig !in ImageUtils.SUPPORTED_CONFIGS) {
            Bitmap.Config.ARGB_8888
        } else if (BitmapUtils2.isHardwareConfig(request.bitmapConfig) && (!isHardwareAllowed(request, request.bitmapConfig) || !strategy.checkSize(size))) {
            Bitmap.Config.ARGB_8888
        } else {
            request.bitmapConfig
        }
        // Falls back to 4 while offline.
        val resolvedOnlinePolicy = if (config.isOnline) request.onlinePolicy else 4
        // Falls back to 2 when either dimension is undefined.
        val resolvedScale = if (size.width is Dimension.Undefined || size.height is Dimension.Undefined) 2 else request.scale
        // This needs the request's flag, no transformations and a result other than ALPHA_8.
        // Whenever the first branch above forced ARGB_8888, transformations exist, so this is
        // false.
        val isImCacheEnabled =
                request.immutableCacheEnabled && request.transformations.isEmpty() && target != Bitmap.Config.ALPHA_8
        return RequestOptions(
                context = request.context,
                config = target,
                colorSpace = request.colorSpace,
                size = size,
                scale = resolvedScale,
                isAlreadyLoaded = RequestUtils.isAlreadyLoaded(request),
                isImmutableCacheEnabled = isImCacheEnabled,
                networkCachePolicy = request.networkCachePolicy,
                cachePolicy = request.cachePolicy,
                allowConversionToBitmap = request.allowConversionToBitmap,
                allowHardware = request.hardwarePolicy,
                allowRgb565 = request.allowRgb565,
                premultipliedAlpha = request.premultipliedAlpha,
                diskCachePolicy = request.diskCachePolicy,
                imageLoaderCoroutineDispatcher = resolvedOnlinePolicy
        )
    }

    companion object {

        @JvmStatic
        fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            // A NullRequestDataException first tries the fallback chain (cached fallback, then
            // request fallback, then default fallback). It falls through to the error chain only
            // when that chain resolves to null, and any other throwable goes straight to the error
            // chain.
            return if (throwable is NullRequestDataException) {
                val drawable = RequestUtils.resolvePlaceholder(
                        request = request,
                        cachedPlaceholder = request.fallbackPlaceholder,
                        placeholder = request.fallback,
                        fallback = request.defaults.fallback,
                )
                if (drawable == null) {
                    val errorDrawable = RequestUtils.resolvePlaceholder(
                            request = request,
                            cachedPlaceholder = request.errorPlaceholder,
                            placeholder = request.error,
                            request.defaults.error
                    )
                    ErrorResult(errorDrawable, request, throwable)
                } else {
                    ErrorResult(drawable, request, throwable)
                }
            } else {
                val errorDrawable = RequestUtils.resolvePlaceholder(
                        request = request,
                        cachedPlaceholder = request.errorPlaceholder,
                        placeholder = request.error,
                        fallback = request.defaults.error,
                )
                ErrorResult(errorDrawable, request, throwable)
            }
        }

        @JvmStatic
        fun isHardwareAllowed(request: ImageRequest, config: Bitmap.Config): Boolean {
            // Non-hardware configs pass outright. A hardware config then needs allowHardware. A
            // view target is refused only when its view is attached but not hardware-accelerated,
            // so a detached view is not rejected here.
            if (!BitmapUtils2.isHardwareConfig(config)) return true
            if (!request.allowHardware) return false
            if (request.target is ViewTarget<*>) {
                val view = (request.target as ViewTarget<*>).view()
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }
    }
}
