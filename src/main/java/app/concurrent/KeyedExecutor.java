package app.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * An executor that runs the tasks given under one key one at a time, in the order they came.
 */
public interface KeyedExecutor {

    void executeWithKey(Runnable task, String key);

    <T> Future<T> submitWithKey(String key, Callable<T> action);
}
