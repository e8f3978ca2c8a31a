/*
 * Registers one shared CoroutineScope singleton in Koin, built by CoroutineScopeProvider.
 */
package app.device

import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

internal val CoroutineScopeModule = module {
    single<CoroutineScope>(definition = CoroutineScopeProvider)
}
