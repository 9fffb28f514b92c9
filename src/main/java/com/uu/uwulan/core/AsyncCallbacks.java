/*
 * Declares the two callback shapes that deliver an asynchronous result or an error code.
 */
package com.uu.uwulan.core;

public final class AsyncCallbacks {
    private AsyncCallbacks() {
    }

    public interface Success<T> {
        void accept(T value);
    }

    public interface Failure {
        void accept(String code, String message, Throwable throwable);
    }
}
