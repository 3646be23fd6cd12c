/*
 * Bridges a finished Task to a CompletableDeferred. A task exception goes to the delegate's b.
 * With no exception, m() chooses between k(null) and passing task.k() to A0.
 */
package app.task.listener;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredImpl;

import app.tasks2.Task;
import com.google.android.gms.tasks.OnCompleteListener;

public final class TaskCallback implements OnCompleteListener {
 public final CompletableDeferred delegate;

 public TaskCallback(CompletableDeferredImpl cancellable) {
  this.delegate = cancellable;
 }

 @Override
 public final void a(Task task) {
  Exception exception = task.j();
  // The exception is checked first, so m() and k() are consulted only for tasks without one.
  if (exception == null) {
   if (task.m()) {
    this.delegate.k(null);
  } else {
    this.delegate.A0(task.k());
   }
  } else {
   this.delegate.b(exception);
  }
 }
}
