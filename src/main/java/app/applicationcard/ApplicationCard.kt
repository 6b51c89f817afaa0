/*
 * Renders one application entry as a fixed-height card driven by ApplicationCardViewModel. Card
 * models come from cardModelsFlow, passed through rememberFlowWithLifecycle and collected as
 * Compose state starting from null, so an empty box is drawn until the first model arrives. Each
 * statusChanges emission triggers a short toast, and each ON_RESUME event launches
 * abandonPreviousInstallSession. The model supplies everything shown: progress or icon, title,
 * version line, and the button's label, enabled state and click handler.
 */
package app.applicationcard

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.valvomex.byodagent.utils.compose.OnLifecycleEvent
import ru.valvomex.byodagent.utils.compose.rememberFlowWithLifecycle

@Composable
fun ApplicationCard(viewModel: ApplicationCardViewModel) {

    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The call is launched in viewModelScope rather than a composition scope, so
                // leaving composition does not cancel it; every resume starts another call.
                viewModel.viewModelScope.launch {
                    viewModel.abandonPreviousInstallSession()
                }
            }
            else -> {}
        }
    }

    val context = LocalContext.current
    // The constant key means this starts once when the card enters composition and is not
    // restarted on recomposition. Every statusChanges emission shows the same "Ошибка скачивания" toast
    // whatever value it carries.
    LaunchedEffect(true) {
        viewModel.statusChanges.collect {
            // Toast creation and show run on the main dispatcher.
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    context,
                    "Ошибка скачивания",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // The value starts as null, which selects the empty placeholder branch below until the flow
    // emits.
    val applicationCard by rememberFlowWithLifecycle(viewModel.cardModelsFlow).collectAsState(null)
    // height(80.dp) comes after wrapContentHeight and fixes the card at 80 dp tall.
    Card(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .height(80.dp),
        shape = MaterialTheme.shapes.medium,
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 3.dp
    ) {
        if (applicationCard != null) {
            // The !! is needed because a delegated state property cannot be smart-cast after the
            // null check; it reads the value again.
            applicationCard!!.let {
                Row(
                    modifier = Modifier
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The weight makes this row take the width left after the unweighted button is
                    // measured, so the button stays fully visible.
                    Row(modifier = Modifier.weight(5f)) {
                        // Progress is read as a percentage: 0 shows the static icon, while 45
                        // gives a ring filled to 0.45 with the label 45.
                        if (it.progress != 0) {
                            Box(contentAlignment = Alignment.Center) {
                                CircularProgressIndicator(progress = it.progress.toFloat() / 100f)
                                Text(text = it.progress.toString())
                            }
                        } else {
                            Icon(
                                ApplicationCardIcon(),
                                contentDescription = "icon",
                                modifier = Modifier.size(42.dp)
                            )
                        }
                        Spacer(modifier = Modifier.size(8.dp))
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Center
                        ) {
                            // Long titles are cut to one line with an ellipsis so they fit the
                            // fixed card height.
                            Text(
                                text = it.title,
                                color = MaterialTheme.colors.primary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.h6
                            )
                            // When needDelete is false the string still ends with a trailing space
                            // after the version.
                            Text(
                                text = "Версия: ${it.version} ${if (it.needDelete) "Приложение недоступно! Удалите!" else ""}",
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }
                    // The model owns the click behaviour and the enabled state, so this composable
                    // only forwards them.
                    Button(
                        onClick = it.onPressButton,
                        modifier = Modifier.wrapContentWidth(),
                        enabled = it.buttonEnable
                    ) {
                        Text(text = it.buttonTitle)
                    }
                }
            }
        } else {
            // Empty placeholder until the card model arrives
            Box {}
        }
    }
}
