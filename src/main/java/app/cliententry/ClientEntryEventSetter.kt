package app.cliententry

import androidx.compose.runtime.MutableState
import com.ixralin.appsclientpresentation.events.ClientEntryEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ClientEntryEventSetter(
    private val flag: MutableState<Boolean>,
) : FlowCollector<ClientEntryEvent> {

    /**
     * Only ShowNetworkError exists, so every event sets the flag to true; nothing here ever
     * clears it.
     */
    override suspend fun emit(value: ClientEntryEvent) = when (value) {
        ClientEntryEvent.ShowNetworkError -> updateFlag(true)
    }

    private fun updateFlag(value: Boolean) {
        flag.value = value
    }
}
