/*
 * Every emitted value, whatever it is, starts a device check in its own coroutine, so collection
 * never waits on the check.
 */
package app.splash

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SplashReadyCollector(private val viewModel: SplashViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.scope.launch { viewModel.checkDeviceState() }
    }
}
