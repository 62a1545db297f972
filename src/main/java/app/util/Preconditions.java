package app.util;

/**
 * Only static helpers; abstract, so it cannot be instantiated directly.
 */
public abstract class Preconditions {
    /** Returns the reference, or throws NullPointerException if it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
