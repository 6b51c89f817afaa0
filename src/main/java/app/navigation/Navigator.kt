/*
 * Picks the screen the app opens on and publishes navigation requests as route and option pairs.
 * The start screen depends first on whether the app is profile owner, then on the stored auth
 * state and preferences. Each request clears the back stack.
 */
package app.navigation

import app.api.DeviceServiceClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.datasource.PreferenceDatasource
import androidx.navigation.NavOptions
import app.usecase.IsAuthorizedUserUseCase

class Navigator(
    private val preferenceDatasource: PreferenceDatasource,
    private val dpmRepository: DeviceServiceClient,
    val isAuthorizedUserUseCase: IsAuthorizedUserUseCase,
) {
    /**
     * With no subscriber a request is dropped; with one, a single extra slot lets one request wait
     * while the collector is busy, and tryEmit fails beyond that.
     */
    private val navigationEvents = MutableSharedFlow<Pair<Route, NavOptions>>(
        extraBufferCapacity = 1,
    )

    val navigations = navigationEvents.asSharedFlow()

    val isAuthorized = preferenceDatasource.observeAuthorized()

    init {
        CoroutineScope(Dispatchers.IO).launch { initNavigation() }
        CoroutineScope(Dispatchers.IO).launch { readyNavigation() }
    }

    // A destination corresponding the screen that should be visible if the device User is authorized
    suspend fun getNextAuthorizedScreen(): Screen = when {
        // Checked first, so an unauthorized user lands on project selection whatever the PIN
        // state.
        !isAuthorizedUserUseCase() -> Screen.SelectProjectScreen.instance
        preferenceDatasource.hasPin() -> Screen.CreatePinScreen.instance
        else -> Screen.MainScreen.instance
    }

    suspend fun getStartScreen(): Screen {
        val isWorkspaceExist = dpmRepository.isProfileOwner().getBoolean("result")
        return if (isWorkspaceExist) {
            if (isAuthorizedUserUseCase.keyCloakAuthRepository.authState.getState().isAuthorized) {
                getNextAuthorizedScreen()
            } else {
                Screen.LoginScreen.instance
            }
        } else {
            // Only reached when the app is not profile owner.
            if (preferenceDatasource.isAppDeletionRequired()) {
                Screen.DeleteAppScreen.instance
            } else {
                Screen.SetupWorkProfileScreen.instance
            }
        }
    }

    fun navigate(navTarget: Route) {
        // popUpTo(0, true) pops every entry off the back stack; the tryEmit result is not checked,
        // so a rejected request is lost.
        navigationEvents.tryEmit(
            Pair(navTarget, NavOptions.Builder().setPopUpTo(0, true).build()),
        )
    }
}
