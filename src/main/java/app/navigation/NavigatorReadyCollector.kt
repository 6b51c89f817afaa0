package app.navigation

import kotlinx.coroutines.flow.collect
import app.util.CoroutineUtils

internal suspend inline fun Navigator.readyNavigation(){
    CoroutineUtils.asFlow(isAuthorizedUserUseCase.keyCloakAuthRepository.authState.stateFlow).collect{
        // A false auth state redirects to login only for registered users.
        if (it.not() && isAuthorizedUserUseCase.registration())
            navigate(Screen.LoginScreen.instance)
    }
}
