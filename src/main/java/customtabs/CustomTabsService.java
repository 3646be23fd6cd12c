/*
 * Declares a binder interface for a custom tabs service, whose descriptor is built by replacing
 * each dollar sign with a dot. The nested Proxy wraps a remote binder and returns that same binder
 * from asBinder.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface CustomTabsService extends IInterface {
  public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');

  public static abstract class Stub extends Binder implements CustomTabsService {
    public static final int DEFAULT_CODE = 0;

    public static final class Proxy implements CustomTabsService {

      /**
       * Set once in the constructor and returned unchanged by asBinder.
       */
      public final IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
        return this.remote;
      }
    }
  }
}
