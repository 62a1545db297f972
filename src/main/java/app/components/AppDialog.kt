/*
 * Wraps dialog content in the app's standard frame: a platform Dialog that holds a large-shaped
 * Material surface with 8 dp of inner padding.
 */
package app.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** The app's dialog frame: a Material surface holding the content. */
@Composable
fun AppDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit,
) {
    // onDismiss runs when the user tries to dismiss, as properties allow; the dialog stays shown
    // until the caller removes it from composition.
    Dialog(onDismissRequest = onDismiss, properties = properties) {
        Surface(modifier = modifier, shape = MaterialTheme.shapes.large) {
            // The caller's modifier styles the surface, while this padding is fixed, so content
            // always sits 8 dp inside the surface edge.
            androidx.compose.foundation.layout.Box(Modifier.padding(8.dp)) { content() }
        }
    }
}
