package app.imaging

/**
 * Every instance carries the same constant defaults for caching, hardware use, parallelism and
 * quality.
 */
internal class DefaultOptions {

    val useMemoryCache: Boolean = true

    val useDiskCache: Boolean = true

    val allowHardware: Boolean = true

    val maxParallelism: Int = 4

    val quality: Int = 2

}
