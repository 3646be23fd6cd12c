/*
 * Function-reference subclass: the shorter constructor passes c_2.NO_RECEIVER as the receiver, and
 * the other constructor takes an explicit receiver.
 */
package q20;

public class j_2 extends i_2 {
    public j_2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, c_2.NO_RECEIVER, owner, name, signature, flags);
    }

    public j_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
