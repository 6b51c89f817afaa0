/*
 * Sends a registered user to the login screen whenever authState turns false; repeated equal
 * values are skipped.
 */
package app.navigation

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend inline fun Navigator.readyNavigation(){
    isAuthorizedUserUseCase.keyCloakAuthRepository.authState.stateFlow.distinctUntilChanged().collect{
        if (it.not() && isAuthorizedUserUseCase.registration())
            navigate(Screen.LoginScreen.instance)
    }
}
