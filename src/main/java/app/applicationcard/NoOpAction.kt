package app.applicationcard

// No-op for buttons with no action
object NoOpAction : () -> Unit {
    /**
     * Does nothing and returns Unit; one shared instance serves every caller.
     */
    override fun invoke() = Unit
}
