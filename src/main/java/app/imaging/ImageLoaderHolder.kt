package app.imaging

import coil.ImageLoader

/**
 * Holds a shared [ImageLoader].
 */
internal object ImageLoaderHolder {
    /**
     * This stays null until it is assigned, so readers must handle the unset case.
     */
    var loader: ImageLoader? = null
}
