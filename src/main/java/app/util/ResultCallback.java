package app.util;

/** Receives the result of an asynchronous task. */
public interface ResultCallback<T> {
    /**
     * The single abstract method, so Java and Kotlin lambdas can implement it.
     */
    void accept(T value);
}
