/*
 * Declares a suspending collect, with the Continuation as the Kotlin suspend parameter, whose
 * scope exposes a flow and a channel of changes.
 */
package app.state;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;

public interface SuspendingSource {
    Object collect(SourceScope sourceScope, Continuation continuation);

    public interface SourceScope {
        Flow getFlow();

        ReceiveChannel getChanges();
    }
}
