/*
 * Timestamps variant whose getters all return 0. The inherited fields still hold real readings,
 * because the parent constructor still takes them.
 */
package app.metrics2;

public final class ZeroTimestamps extends Timestamps {
    public ZeroTimestamps() {
    }

    @Override
    public long getMonotonicMicros() {
        return 0L;
    }

    @Override
    public long getNanoTime() {
        return 0L;
    }

    @Override
    public long getWallTimeMicros() {
        return 0L;
    }

    @Override
    public long getWallTimeMillis() {
        return 0L;
    }
}
