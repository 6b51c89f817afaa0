package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.keycloak.KeyCloakLoginScreen
import app.main.MainScreen
import app.splash.SplashScreen
import org.koin.androidx.compose.koinViewModel
import pin.CreatePinScreen
import placeholder.EmptyContent
import presentation.selectproject.SelectProjectScreen
import workprofile.WorkProfileScreen

/**
 * The navigation graph (Kotlin source of the compiled NavGraphKt, SplashRouteContent and
 * ComposableSingletons): every screen's route, each screen with its view model from Koin; only the
 * splash screen receives the navigator.
 */
@Composable
fun AppNavHost(navController: NavHostController, navigator: Navigator) {
    NavHost(navController, "splash_screen") {
        composable("splash_screen") { SplashScreen(koinViewModel(), navigator) }
        composable("delete_app") { EmptyContent() }
        composable("setup_work_profile") { WorkProfileScreen(koinViewModel()) }
        composable("main_screen") { MainScreen(koinViewModel()) }
        composable("login") { KeyCloakLoginScreen(koinViewModel()) }
        composable("select_project") { SelectProjectScreen(koinViewModel()) }
        composable("create_pin") { CreatePinScreen(koinViewModel()) }
    }
}
