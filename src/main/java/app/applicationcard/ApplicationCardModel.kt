package app.applicationcard

/**
 * What one application's card shows: its texts, the progress ring (0 shows the icon), the button
 * with its action, and whether the application must be removed (Kotlin source of the compiled data
 * class).
 */
data class ApplicationCardModel(
    val onPressButton: () -> Unit,
    val title: String,
    val description: String,
    val version: String,
    val buttonTitle: String,
    val progress: Int,
    val buttonEnable: Boolean,
    val needDelete: Boolean,
)
