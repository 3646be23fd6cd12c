/*
 * Startup helper that supplies one configuration initializer plus small static helpers for code
 * mapping, summing, string building, descriptor creation and mode naming.
 */
package app.util3;

import app.shared.SharedConfig;
import config.ConfigInitializer;
import descriptor.Descriptor;
import descriptor.Owner;
import installer.Installer;
import startup.DependencyProvider;
import startup.Initializer;

public final class StartupHelper implements DependencyProvider, Installer.Listener {

    public StartupHelper(SharedConfig.Builder times, long factor) {
    }

    @Override
    public Initializer[] initializers() {
        return new Initializer[]{
            new ConfigInitializer()};
    }

    @Override
    public void invoke(Object service) {
        ((SharedConfig) service).getClass();
    }

    /**
     * Swaps 1 and 3 and keeps 2, so applying it twice returns the input; any other value hits
     * throw null, which throws a NullPointerException.
     */
    public static int invertCode(int invertQ) {
        return switch (invertQ) {
            case 2 -> 2;
            case 3 -> 1;
            case 1 -> 3;
            default -> throw null;
            };
    }

    /**
     * The int sum wraps on overflow, e.g. Integer.MAX_VALUE plus 1 plus 0 plus 0 gives
     * Integer.MIN_VALUE.
     */
    public static int sumOf(int D, int E, int F, int G) {
        return D + E + F + G;
    }

    public static String concatFields(String A, int B, String C, int D) {
        return new StringBuilder(A).append(B).append(C).append(D).toString();
    }

    /**
     * Appends to the caller's builder in place, so the returned text includes whatever it already
     * held.
     */
    public static String appendAll(StringBuilder Sb, int I, char J) {
        Sb.append(I);
        Sb.append(J);
        return Sb.toString();
    }

    public static Descriptor create(Class clazz, String name, String desc, int access, Owner owner) {
        Descriptor meta = new Descriptor(clazz, name, desc, access);
        owner.getClass();
        return meta;
    }

    public static String toModeName(int flag) {
        return switch (flag) {
            case 1 -> "Always";
            case 2 -> "Dynamic";
            case 3 -> "Never";
            // Unknown flags give the four-letter string null, not a null reference.
            default -> "null";
        };
    }
}
