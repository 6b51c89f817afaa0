package app.splash

/** The splash screen's device check result. */
enum class DeviceState { NOT_SUPPORT, AUTO_START, ALL_OK }
