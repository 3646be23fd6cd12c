/*
 * Takes one monotonic nanosecond reading and one wall-clock reading at construction and also
 * stores each in microseconds. The getters return these stored values.
 */
package app.metrics2;

public class Timestamps {
    public final long monotonicMicros;
    public final long nanoTime = System.nanoTime();
    public final long wallTimeMicros;
    public final long wallTimeMillis;

    public Timestamps() {
        long currentTimeMillis = System.currentTimeMillis();
        this.wallTimeMillis = currentTimeMillis;
        // Integer division drops the digits below one microsecond; for example, 1,234,567 ns
        // becomes 1,234 us.
        this.monotonicMicros = this.nanoTime / 1000;
        this.wallTimeMicros = currentTimeMillis * 1000;
    }

    public long getMonotonicMicros() {
        return this.monotonicMicros;
    }

    public long getNanoTime() {
        return this.nanoTime;
    }

    public long getWallTimeMicros() {
        return this.wallTimeMicros;
    }

    public long getWallTimeMillis() {
        return this.wallTimeMillis;
    }
}
