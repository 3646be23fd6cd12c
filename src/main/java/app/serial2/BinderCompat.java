package app.serial2;

import android.os.Binder;
import android.os.IBinder;

public final class BinderCompat extends Binder {
  public static final int DEFAULT_IPC_FLAG;

  static {
    DEFAULT_IPC_FLAG = 0;
    // The suggested size is only queried on API 30+; the flag keeps its value of 0.
    if (k5.a0_2.a >= 30) {
      // getSuggestedMaxIpcSizeBytes exists only from API 30; the result is discarded.
      IBinder.getSuggestedMaxIpcSizeBytes();
    }
  }
}
