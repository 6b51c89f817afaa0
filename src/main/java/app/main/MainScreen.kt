/*
 * Builds the main screen by turning repository, use-case and view-model flows into Compose state,
 * showing view-model messages as snackbars, and laying out an optional application card above a
 * swipe-to-refresh application list. Each flow goes through rememberFlowWithLifecycle before
 * collectAsState, so the initial values (an empty list, null, and not refreshing) show until the
 * first emission.
 */
package app.main

import android.annotation.SuppressLint
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.applicationcard.ApplicationCardScreen
import app.crash.LocalSnackbarHostState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.valvomex.byodagent.utils.compose.rememberFlowWithLifecycle

@SuppressLint("FlowOperatorInvokedInComposition")
@Composable
fun MainScreen(viewModel: MainViewModel) {
    val snackbarHostState = LocalSnackbarHostState.current

    val applications = viewModel.watchApplicationsUseCase.applicationsRepository.getApplicationState()
    // Holds the appUid of every application except the agent's own, and stays empty until the
    // repository emits.
    val applicationsFiltered by rememberFlowWithLifecycle(OtherPackageNamesFlow(applications)).collectAsState(emptyList())
    val applicationByUid = viewModel.watchApplicationByUidUseCase("ru.valvomex.byodagent")
    // Becomes non-null only after the agent's own application is emitted with a versionCode above
    // 180, and that decides whether the card is drawn.
    val largeApplication by rememberFlowWithLifecycle(LargeApplicationsFlow(applicationByUid.filterNotNull())).collectAsState(null)
    val swipeRefreshState by rememberFlowWithLifecycle(
        flow { emitAll(viewModel.syncApplicationsUseCase.syncing) }.map { SwipeRefreshState(it) }
    ).collectAsState(SwipeRefreshState(false))
    val messages = rememberFlowWithLifecycle(viewModel.messages)

    // Keyed on a constant, so the message collector starts once when the screen enters composition
    // and is cancelled when it leaves.
    LaunchedEffect(true) {
        messages.onEach { message: String ->
            snackbarHostState.showSnackbar(message)
        }.launchIn(this)
    }

    Scaffold(
        topBar = { TopAppBar { TopBarTitle(viewModel) } }
    ) { paddingValues ->
        if (largeApplication != null)
            ApplicationCardScreen.Content()
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = { viewModel.refresh() }
        ) {
            ApplicationList(paddingValues, applicationsFiltered)
        }
    }

}
