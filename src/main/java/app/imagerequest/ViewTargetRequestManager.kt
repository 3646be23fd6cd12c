/*
 * Tracks the request holder, delegate, restart flag and job for one view, and reacts when that
 * view attaches to or detaches from a window.
 */
package app.imagerequest

import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleObserver
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

class ViewTargetRequestManager(view: View) : View.OnAttachStateChangeListener {
    var currentRequest: RequestHolder? = null

    var delegate: ViewTargetRequestDelegate? = null
    var isAttached: Boolean = false
    var job: Job? = null

    /**
     * The current holder is reused only on the main thread right after an attach has re-enqueued
     * the request. isAttached is reset so that only that one call reuses it; otherwise job is
     * cancelled and a fresh holder replaces the current one.
     */
    @Synchronized
    fun obtainRequest(deferred: Deferred<ImageResult>): RequestHolder {

        val previousRequest = currentRequest
        if (previousRequest != null && Looper.myLooper() == Looper.getMainLooper() && isAttached) {
            isAttached = false
            previousRequest.deferred = deferred
            return previousRequest
        } else {
            job?.cancel(null)
            job = null

            val newRequest = RequestHolder(deferred)
            currentRequest = newRequest
            return newRequest

        }
    }

    /**
     * Without a delegate this does nothing. Otherwise it sets isAttached so that the next
     * obtainRequest reuses the holder, then re-enqueues the delegate's initial request.
     */
    override fun onViewAttachedToWindow(view: View) {
        val delegate = delegate ?: return
        isAttached = true
        delegate.imageLoader.enqueue(delegate.initialRequest)

    }

    /**
     * Performs the same teardown as ViewTargetDisposeJob.run but keeps the delegate, so a later
     * attach can enqueue the request again.
     */
    override fun onViewDetachedFromWindow(view: View) {
        val delegate = delegate
        if (delegate != null) {
            delegate.job.cancel(null)
            val target = delegate.target
            if (target is LifecycleObserver) {
                delegate.lifecycle.removeObserver(target)
            }
            delegate.lifecycle.removeObserver(delegate)
        }
    }
}
