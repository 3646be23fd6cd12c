/*
 * Base for property references. compute() resolves a reflected property, but a reference flagged
 * synthetic computes to itself, and a() refuses to return a reflected form for it. Equality
 * compares owner, name, signature and bound receiver, while the hash uses only the first three.
 */
package q20;

public abstract class c0_2 extends c_2 implements x20.m_2 {

    public final boolean b;

    public c0_2() {
        this.b = false;
    }

    public c0_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
        // Bit 1 of flags marks a synthetic Java property, and bit 0 goes to the parent class, so
        // flags 3 sets both.
        this.b = (flags & 2) == 2;
    }

    public final x20.m_2 a() {
        if (b) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
        }

        return (x20.m_2) getReflected();
    }

    @Override
    public final x20.b_2 compute() {
        return b ? this : super.compute();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof c0_2) {
            c0_2 ref = (c0_2) obj;
            return getOwner().equals(ref.getOwner()) &&
                    getName().equals(ref.getName()) &&
                    getSignature().equals(ref.getSignature()) &&
                    l_2.b(getBoundReceiver(), ref.getBoundReceiver());
        }

        if (obj instanceof x20.m_2) {
            // Compared with another kind of property object, equality defers to that object's
            // comparison against this reference's computed reflection.
            return obj.equals(compute());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return ((getOwner().hashCode() * 31 + getName().hashCode()) * 31 + getSignature().hashCode());
    }

    @Override
    public final String toString() {
        x20.b_2 computed = compute();
        // When compute() returns this, as it always does for synthetic references, the fallback
        // text is used instead.
        if(computed != this) {
            return computed.toString();
        } else {
            return "property " + getName() + " (Kotlin reflection is not available)";
        }
    }
}
