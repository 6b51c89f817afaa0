package ru.valvomex.byodagent

import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.rememberNavController
import app.crash.LocalSnackbarHostState
import app.navigation.AppNavHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.KoinContext

/**
 * Root content (Kotlin source of the compiled AppContent, ThemedContent, NavHostContent and the
 * two navigation coroutines): the navigation controller follows the Navigator's events, and the
 * scaffold's snackbar host is provided to the screens.
 */
@Composable
fun AppContent(scaffoldState: ScaffoldState, activity: MainActivity) {
    val navController = rememberNavController()
    LaunchedEffect("navigation") {
        activity.navigator.navigations.collect { (route, options) ->
            // The navigator's callers emit from any thread; the controller is driven on the main one.
            withContext(Dispatchers.Main.immediate) { navController.navigate(route.route, options) }
        }
    }
    CompositionLocalProvider(LocalSnackbarHostState provides scaffoldState.snackbarHostState) {
        Scaffold(scaffoldState = scaffoldState) {
            KoinContext { AppNavHost(navController, activity.navigator) }
        }
    }
}
