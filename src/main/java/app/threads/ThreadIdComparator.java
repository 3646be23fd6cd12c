/*
 * Compares two threads using only their getId values, ignoring names and state.
 */
package app.threads;

import c20.n0_2;

import java.util.Comparator;

public final class ThreadIdComparator implements Comparator<Thread> {

    @Override
    public final int compare(Thread thread, Thread thread2) {
        return n0_2.p(thread.getId(), thread2.getId());
    }
}
