package app.applicationcard

import org.koin.core.parameter.ParametersHolder

// Parameters for the screen's view model: the agent's own package name
object ScopeIdProvider : () -> ParametersHolder {
    /**
     * Builds a fresh list per call; the package name must match the screen's uid.
     */
    override fun invoke() = ParametersHolder(mutableListOf<Any?>("ru.valvomex.byodagent"))
}
