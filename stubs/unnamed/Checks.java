package unnamed;

/** Stand-in for Kotlin's equality helper. */
public final class Checks {
    public static boolean areEqual(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
