package app.applicationcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ru.valvomex.byodagent.R

/** The icon a card shows while no download runs: the agent's own icon. */
@Composable
fun ApplicationCardIcon(): Painter = painterResource(R.drawable.ic_stat_name)
