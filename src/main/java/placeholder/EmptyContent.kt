/*
 * Fills the screen with one centred message inside a 24dp margin; it holds no state and offers the
 * user no action.
 */
package placeholder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The delete_app destination: the device does not meet the agent's requirements. */
@Composable
fun EmptyContent() {
    Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        // TextAlign.Center centres each line of a message that wraps, which the box's alignment
        // alone would not do.
        Text("Устройство не поддерживается", textAlign = TextAlign.Center)
    }
}
