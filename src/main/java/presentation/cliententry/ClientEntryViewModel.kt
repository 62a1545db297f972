package presentation.cliententry

import com.ixralin.appsclientpresentation.actions.ClientEntryAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cache.CachePolicy
import com.ixralin.appsclientpresentation.states.ClientEntryState
import com.ixralin.commonclientdomain.components.app.AppConfig
import com.ixralin.appsclientpresentation.events.ClientEntryEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.Logger as AppLogger
import network.ApiException
import repository.AppConfigRepository

/**
 * Handles client entry loading.
 *
 * This ViewModel loads the [AppConfig] for the provided entry id into [state] and sends a
 * [ClientEntryEvent.ShowNetworkError] event when loading fails for another reason than a blocked app.
 *
 * @param entryId The entry id to load the app config for.
 * @param appConfigRepository Repository used to fetch client/app configuration.
 */
class ClientEntryViewModel(
  private val entryId: Int,
  private val appConfigRepository: AppConfigRepository,
) : ViewModel() {
  private val mutableState = MutableStateFlow(ClientEntryState())
  val state =
    mutableState
      // no-op start hook
      .onStart { }
      .stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        mutableState.value,
      )
  private val events = Channel<ClientEntryEvent>(Channel.BUFFERED)
  val eventFlow = events.receiveAsFlow()

  // maybe instead use job.isActive
  var loadJob: Job? = null

  override fun onCleared() {
    super.onCleared()
    AppLogger.d(TAG, "onCleared: cleared")
  }

  fun loadAppConfig() {
    // Cancels any earlier load, so at most one job updates state and repeated Load actions do not
    // interleave results.
    loadJob?.cancel()
    loadJob = viewModelScope.launch {
      mutableState.update { it.copy(isLoading = true) }
      val cachePolicy = appConfigRepository.getCachePolicy()
      // Only a cached CACHE_FIRST policy triggers a fetch before the entry stream; a null fetch
      // result leaves the loading state unchanged.
      if (cachePolicy.getOrNull() == CachePolicy.CACHE_FIRST) {
        val config = appConfigRepository.getCachedConfig().getOrNull()
        if (config != null) {
          mutableState.update { it.copy(config = config, isLoading = false) }
        }
      }
      AppLogger.d(TAG, "loadAppConfig: loading app config for $entryId")
      // Every emitted result sets isLoading before it is handled, so each success or failure
      // clears it again.
      appConfigRepository.fetchEntry(entryId).collect { result ->
        mutableState.update { it.copy(isLoading = true) }
        AppLogger.d(TAG, "loadAppConfig: received result success=${result.isSuccess}")
        result.onSuccess { value ->
          AppLogger.d(TAG, "loadAppConfig: received config: ${value.id}")
          mutableState.update { it.copy(config = value, isLoading = false, isAppBlocked = false) }
        }
        result.onFailure { err ->
          val isAppBlocked =
            err is ApiException && AppConfigRepository.appBlockedErrors().contains(err.code())
          AppLogger.w(TAG, "loadAppConfig: err: $isAppBlocked, ${err.message}")
          // Other errors offer to load again; an app-blocked ApiException code sets isAppBlocked
          // and keeps the screen open.
          if (!isAppBlocked){
            // With a buffered channel, send suspends only once the buffer is full; events wait
            // there until eventFlow is collected.
            events.send(ClientEntryEvent.ShowNetworkError)
          }
          mutableState.update {
            it.copy(isLoading = false, isAppBlocked = isAppBlocked)
          }
        }
      }
    }
  }

  fun onAction(action: ClientEntryAction) =
    when (action) {
      ClientEntryAction.Load -> loadAppConfig()
    }

  companion object {
    const val TAG = "ClientEntryViewModel"
  }
}
