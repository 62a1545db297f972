package detail

import androidx.lifecycle.ViewModel
import com.ixralin.commonclientdomain.components.screen.ScreenConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** View model of a detail screen: its config as state, links opened through the local store. */
class DetailViewModel(
    private val localStore: DetailLocalStore,
    config: ScreenConfig,
) : ViewModel() {
    private val _config = MutableStateFlow(config)
    val config: StateFlow<ScreenConfig> = _config.asStateFlow()

    fun openUrl(url: String): Boolean = localStore.openUrl(url)
}
