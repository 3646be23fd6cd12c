package app.core2;

/**
 * Stateless, so the shared INSTANCE is used instead of creating new ones.
 */
public final class SizeListProvider extends q20.n_2 implements p20.a_2 {
    public static final SizeListProvider INSTANCE = new SizeListProvider();

    public SizeListProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Always produces the same two values, 4 and 32, in that order.
        return androidx.compose.material3.l0_2.y(new Integer[]{4, 32});
    }
}
