package app.state;

import g6.f_2;

import kotlin.coroutines.Continuation;

public interface SuspendingSource {
    /**
     * Kotlin suspend signature: the trailing Continuation resumes the caller.
     */
    Object collect(SourceScope sourceScope, Continuation continuation);

    public interface SourceScope {
        f_2 getFlow();

        h6.f_2 getChanges();
    }
}
