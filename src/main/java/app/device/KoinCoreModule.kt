/*
 * Registers the Android context, its package manager and its content resolver as Koin singletons,
 * plus a SettingsReader whose constructor parameters singleOf resolves from the module.
 */
package app.device

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

internal class KoinCoreModule(private val context: Context) : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            single<Context> { context }

            single<PackageManager> { context.packageManager }

            single<ContentResolver> { context.contentResolver }

            singleOf(::SettingsReader)
        }
    }
}
