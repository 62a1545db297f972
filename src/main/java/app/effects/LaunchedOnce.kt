package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope

/** Runs [block] once for this place in the composition, not again after recreation. */
@Composable
fun LaunchedOnce(block: suspend CoroutineScope.() -> Unit) {
    // Saved across recreation, so the flag survives where LaunchedEffect restarts.
    var launched by rememberSaveable { androidx.compose.runtime.mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!launched) {
            // The flag is set before block runs, so a block cancelled midway is not started again.
            launched = true
            block()
        }
    }
}
