package app.device

/**
 * Migration manager that SdkInitializer is built with. Holds the app context provider and the two
 * stores that earlier SDK versions kept state in; no caller asks it to migrate anything yet.
 */
class ConfigUpgrader(
    val appContextProvider: AppContextProvider,
    val storage: GreyColorBoxStorage,
    val sessionStore: SessionStore
)
