/*
 * Adapts appendLine into a one-argument callback. Each string passed in is appended to the bound
 * StringBuilder followed by a newline, so the lines fed through it rebuild the text one per line.
 */
package anr.bgcheck;

public final class LineAppender extends kotlin.jvm.internal.AdaptedFunctionReference implements p20.l_2 {
    public LineAppender(StringBuilder builder) {
        super(1, builder, z20.j_2.class, "appendLine",
                "appendLine(Ljava/lang/StringBuilder;Ljava/lang/String;)Ljava/lang/StringBuilder;", 9);
    }

    @Override
    public final Object invoke(Object obj) {
        String line = (String) obj;
        ((StringBuilder) receiver).append(line).append('\n');
        return b20.w_2.a;
    }
}
