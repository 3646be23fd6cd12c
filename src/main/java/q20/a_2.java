/*
 * Serializable record of a function reference: arity, bound receiver, owner class, name, signature
 * and flag bits, with value-based equality and a hash built from the same fields.
 */
package q20;

import com.google.android.gms.internal.measurement.z4_2;

import java.io.Serializable;

public class a_2 implements h_2, Serializable {
    public final Object b;
    public final Class c;
    public final String d;
    public final String e;
    public final boolean f;
    public final int g;
    public final int h;

    public a_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.b = receiver;
        this.c = owner;
        this.d = name;
        this.e = signature;
        // Bit 0 of flags becomes the boolean f, and the remaining bits shift down into h. For
        // example, flags 5 (binary 101) gives f true and h 2.
        this.f = (flags & 1) == 1;
        this.g = arity;
        this.h = flags >> 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof a_2)) return false;
        a_2 other = (a_2) obj;
        boolean differentTopLevel = this.f != other.f;
        // Name and signature are compared with equals on this object's values, so both must be
        // non-null here.
        return !differentTopLevel
                && this.g == other.g
                && this.h == other.h
                && l_2.b(b, other.b)
                && l_2.b(c, other.c)
                && this.d.equals(other.d)
                && this.e.equals(other.e);
    }

    @Override
    public final int hashCode() {
        Object receiver = this.b;
        // The hash folds in the receiver, owner, name and signature (the last two through z4_2.b),
        // then 1231 or 1237 for f as Boolean.hashCode does, then arity and h, multiplying by 31 at
        // each step. A null receiver or owner adds 0.
        int result = ((receiver != null ? receiver.hashCode() : 0) * 31);
        Class owner = this.c;
        int result2 = ((result + (owner != null ? owner.hashCode() : 0)) * 31);
        int result3 = z4_2.b(d, result2, 31);
        return ((z4_2.b(e, result3, 31) + (f ? 1231 : 1237)) * 31 + this.g) * 31 + this.h;
    }

    @Override
    public final int getArity() {
        return g;
    }

    @Override
    public final String toString() {
        i0_2.a.getClass();
        return j0_2.a(this);
    }
}
