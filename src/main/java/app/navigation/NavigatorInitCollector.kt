/*
 * Once the user is registered and a project is selected, goes to PIN creation when isAuthorized is
 * true, else to the main screen.
 */
package app.navigation

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend inline fun Navigator.initNavigation(){
    val initSettings=flow{
        isAuthorized.collect {
            if (isAuthorizedUserUseCase.registration()&&isAuthorizedUserUseCase.projectSelected())
            emit(it)
        }
    }
  // Skips repeated values, so the same screen isn't navigated to twice in a row.
  initSettings.distinctUntilChanged().collect{

              if(it) navigate(Screen.CreatePinScreen.instance)
            else
              navigate(Screen.MainScreen.instance)
  }
}
