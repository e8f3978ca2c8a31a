package app.device

import android.content.Context
import org.koin.core.KoinApplication

/**
 * Initializes Koin dependency injection container.
 */
internal class KoinSetup(
    private val context: Context,
) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        // Loads the modules into the given application using the context captured at construction.
        with(SdkKoinModules) { koinApplication.loadModules(context) }
    }
}
