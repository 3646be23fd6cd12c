/*
 * Abstract property reference created with no bound receiver. computeReflected returns the object
 * itself, and c1 delegates to the reflected property.
 */
package q20;

public abstract class a0_2 extends c0_2 implements x20.l_2 {
    public a0_2(Class owner, String name, String signature) {
        super(c_2.NO_RECEIVER, owner, name, signature, 0);
    }

    @Override
    public final void c1() {
        ((x20.l_2) a()).c1();
    }

    @Override
    public final x20.b_2 computeReflected() {
        i0_2.a.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        ((b0_2) this).c1();
        throw null;
    }
}
