/*
 * Disposable holder for a request's deferred result; the field is volatile so that other threads
 * see writes to it.
 */
package app.imagerequest

import kotlinx.coroutines.Deferred

class RequestHolder(
        @Volatile var deferred: Deferred<ImageResult>?) :Disposable
