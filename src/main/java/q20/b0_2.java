/*
 * Concrete a0_2 that passes null owner, name and signature to its parent.
 */
package q20;

public final class b0_2 extends a0_2 {
    protected b0_2() {
        super(null, null, null);
    }
}
