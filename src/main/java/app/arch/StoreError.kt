package app.arch

/**
 * Marks a Throwable as an error of a store's own domain (such as a refused request), as opposed
 * to a failure of the transport; it reaches the screen inside a [Fail] outcome.
 */
interface StoreError
