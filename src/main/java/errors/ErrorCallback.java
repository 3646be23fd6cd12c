package errors;

/** A callback invoked when an exception is thrown. */
public interface ErrorCallback {
  /**
   * Invoked with the exception that was thrown.
   *
   * @param e the causing exception
   */
  void onException(Exception e);
}
