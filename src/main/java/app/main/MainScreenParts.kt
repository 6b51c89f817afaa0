package app.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.applicationcard.ApplicationCard
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** One card per package name, each with its own view model keyed by the name. */
@Composable
fun ApplicationList(paddingValues: PaddingValues, packageNames: List<String>) {
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = paddingValues) {
        items(packageNames, key = { it }) { appUid ->
            ApplicationCard(koinViewModel(key = appUid, parameters = { parametersOf(appUid) }))
        }
    }
}

/** The main screen's title. */
@Composable
fun TopBarTitle(@Suppress("UNUSED_PARAMETER") viewModel: MainViewModel) {
    Text("Приложения")
}
