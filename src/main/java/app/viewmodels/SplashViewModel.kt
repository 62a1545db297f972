package app.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Splash state: how long it waits before it may leave and whether leaving has been asked for.
 * The page's script may change the wait, ask for a reload (the default wait again) or allow
 * navigation at once.
 */
class SplashViewModel : ViewModel() {
    private val _navigationRequested = MutableStateFlow(false)
    val navigationRequested: StateFlow<Boolean> = _navigationRequested.asStateFlow()

    private val _timeout = MutableStateFlow(0L)
    val timeout: StateFlow<Long> = _timeout.asStateFlow()

    /**
     * Stays 0 until setDefaultTimeout is called.
     */
    private var defaultTimeout = 0L

    fun setNavigationEnabled(enabled: Boolean) {
        _navigationRequested.value = enabled
    }

    fun setTimeout(timeout: Long) {
        _timeout.value = timeout
    }

    fun setDefaultTimeout(timeout: Long) {
        defaultTimeout = timeout
    }

    /**
     * Clears any navigation request, then restores the default wait. A value from setTimeout is
     * not kept.
     */
    fun reload() {
        _navigationRequested.value = false
        _timeout.value = defaultTimeout
    }
}
