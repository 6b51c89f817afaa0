package app.project.ui

/**
 * The select-project action button: its label, what a press does and whether it can be pressed
 * (Kotlin source of the compiled ButtonState and NoOpOnPress). The default is an empty, disabled
 * button that does nothing.
 */
data class ButtonState(
    val text: String = "",
    val onPress: () -> Unit = {},
    val enabled: Boolean = false,
)
