package detail

import androidx.lifecycle.ViewModel
import com.ixralin.commonclientdomain.components.screen.ScreenConfig

/** View model of a detail screen: its screen config, beside the local store all of them share. */
class DetailViewModel(
    private val localStore: DetailLocalStore,
    val config: ScreenConfig,
) : ViewModel()
