/*
 * Tears down the manager's current view-target delegate by cancelling its job, removing the target
 * and the delegate from its lifecycle, and then clearing the delegate.
 */
package app.imagerequest

import androidx.lifecycle.LifecycleObserver

class ViewTargetDisposeJob(private val manager: ViewTargetRequestManager) {

    fun run() {
        val delegate = manager.delegate
        if (delegate != null) {
            val job = delegate.job
            job.cancel(null)
            val target = delegate.target
            if (target is LifecycleObserver) {
                val lifecycle = delegate.lifecycle
                lifecycle.removeObserver(target)
            }

            val lifecycle = delegate.lifecycle
            lifecycle.removeObserver(delegate)
        }
        // The delegate is cleared even when none was set, so calling run a second time does
        // nothing.
        manager.delegate = null
    }
}
