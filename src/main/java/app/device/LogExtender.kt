/*
 * The base for suspending extensions that are keyed by the provider class they extend and act on a
 * provider and an AttributeCollector.
 */
package app.device

import kotlin.reflect.KClass

abstract class LogExtender<T : AbstractLogProvider>(val extendsProvider: KClass<T>) { abstract suspend fun extendLogObj(provider: AbstractLogProvider, collector: AttributeCollector) }
