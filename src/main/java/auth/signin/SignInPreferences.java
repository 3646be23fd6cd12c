/*
 * Gives process-wide access to one SharedPreferences file through a lazily created singleton.
 * getInstance guards creation with a static lock and builds the instance from the application
 * context. The constructor keeps only the preferences handle, not the context.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import com.google.android.gms.common.internal.Preconditions;

public final class SignInPreferences {
    /**
     * Static lock for creating the singleton; inside getInstance, instance is only read or written
     * while this lock is held.
     */
    public static final ReentrantLock INSTANCE_LOCK = new ReentrantLock();
    public static SignInPreferences instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public SignInPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInPreferences getInstance(Context context) {
        Preconditions.h(context);
        ReentrantLock reentrantLock = INSTANCE_LOCK;
        reentrantLock.lock();
        try {
            // Checked under the lock so that concurrent first calls create only one instance.
            // Later calls return that instance even if they pass a different context.
            if (instance == null) {
                instance = new SignInPreferences(context.getApplicationContext());
            }
            return instance;
        } finally {
            reentrantLock.unlock();
        }
    }
}
