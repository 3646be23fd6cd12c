package app.task.listener;

import b30.q_2;
import b30.r_2;

import app.tasks2.Task;
import app.tasks2.c_2;

public final class TaskCallback implements c_2 {
 public final q_2 delegate;

 public TaskCallback(r_2 cancellable) {
  this.delegate = cancellable;
 }

 @Override
 public final void a(Task task) {
  // A non-null exception wins; m() is only checked when j() gave none, and k() is only read when
  // m() is false.
  Exception exception = task.j();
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
