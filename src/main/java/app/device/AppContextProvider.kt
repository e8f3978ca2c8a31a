package app.device

import android.content.Context

/** Holds the application context for the Koin definitions that read it. */
class AppContextProvider(val appContext: Context)
