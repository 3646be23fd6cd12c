/*
 * Lazily creates one shared event bus in getInstance2 with double-checked locking. The field is
 * volatile, so other threads see the instance only once it is fully built.
 */
package singleton;

import com.instabug.library.core.eventbus.EventBus;

public final class SingletonInstance extends EventBus {

    public static volatile SingletonInstance instance = null;
    /**
     * Direct construction succeeds only while no instance exists. Once getInstance2 has stored
     * one, new SingletonInstance() throws a RuntimeException.
     */
    public SingletonInstance() {
        if (instance == null) {
            return;
        }
        throw new RuntimeException("Use getInstance() method to get the single instance of this class");
    }

    public static SingletonInstance getInstance2() {
        if (instance == null) {
            synchronized (SingletonInstance.class) {
                if (instance == null) {
                    instance = new SingletonInstance();
                }
            }
        }

        return instance;
    }
}
