package app.imageloader.mappers

/**
 * Request data that wraps an already resolved source; [ImageSourceMapper] hands the source on.
 */
class ImageSource(val source: Any)
