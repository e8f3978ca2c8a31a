package app.device

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.typeOf

/**
 * Fetches and processes data from an array of [DataProvider] implementations as requested by the user.
 *
 */
class DataResolver {
    /**
     * KType constants built once so coerce can compare a datum's declared type by equality; the
     * nullable and non-null forms are distinct and both listed.
     */
    companion object {
        private val stringType = typeOf<String>()
        private val nullableStringType = typeOf<String?>()
        private val intType = typeOf<Int>()
        private val nullableIntType = typeOf<Int?>()
        private val longType = typeOf<Long>()
        private val nullableLongType = typeOf<Long?>()
        private val booleanType = typeOf<Boolean>()
        private val nullableBooleanType = typeOf<Boolean?>()
    }

    /**
     * Collection of all [DataProvider] objects available to the application.
     */
    private val providers = mutableListOf<ProviderRegistration>()

    /**
     * A map from [DataIdentifier] values to the [DataProvider]s responsible for creating their data.
     */
    private val providersByDatum = mutableMapOf<DataIdentifier<*>, ProviderRegistration>()

    /**
     * Fetches the result for all of the provided [datums] using [provider]. For each datum, any exception other than
     * cancellation thrown by [DataProvider.provide] is captured as a failure result.
     * @param datums List of [DataIdentifier] for which values will be fetched.
     * @param provider [DataProvider] from which to fetch the data.
     * @return List of [Pair] associating each [DataIdentifier] in [datums] with its [ColorBoxConstants] value.
     */
    internal suspend fun fetchAllWith(
        datums: List<DataIdentifier<*>>,
        provider: DataProvider
    ): List<Pair<DataIdentifier<*>, ColorBoxConstants>> {
        return datums.map { datum ->
            val result = runCatching {
                // A provider may return a ready ColorBoxConstants, which passes through, or return an
                // Exception, which becomes a failure without being thrown.
                when (val value = provider.provide(datum)) {
                    is ColorBoxConstants -> value
                    is Exception -> ResultFactory.ofThrowable(value)
                    null -> {
                        // Null is accepted only when the datum's type is nullable; otherwise check
                        // throws and getOrElse records a failure.
                        check(datum.type.isMarkedNullable) {
                            "DataProvider ${provider::class} produced a `null` value for for datum $datum, " +
                                "which cannot be null."
                        }

                        ResultFactory.ofValue(value)
                    }
                    else -> ResultFactory.ofValue(coerce(datum, provider, value))
                }
            }.getOrElse { if (it is CancellationException) throw it; ResultFactory.ofThrowable(it) }

            datum to result
        }
    }

    /**
     * Check types of [value] retrieved for [datum] from [provider] and convert to proper type.
     * @param datum Source of [value].
     * @param provider Source of [value].
     * @param value Value that may be convertible to [datum]'s type.
     * @throws [IllegalStateException] when [value] does not match [datum]'s assigned type and is not coercible.
     */
    private fun coerce(datum: DataIdentifier<*>, provider: DataProvider, value: Any): Any {
        // Types outside the listed ones return the value unchanged and unchecked.
        return when (datum.type) {
            stringType, nullableStringType -> if (value is String) {
                value
            } else {
                Logger.warn(
                    "DataProvider ${provider::class} produced a ${value::class} ($value) " +
                        "when a ${String::class} was required. Attempting coercion."
                )

                // Any other type falls back to its toString form.
                value.toString()
            }
            intType, nullableIntType -> coerceInt(datum, provider, value)
            longType, nullableLongType -> coerceLong(datum, provider, value)
            booleanType, nullableBooleanType -> coerceBoolean(datum, provider, value)
            else -> value
        }
    }

    private fun coerceInt(datum: DataIdentifier<*>, provider: DataProvider, value: Any): Int {
        return if (value is Int) {
            value
        } else {
            Logger.warn(
                "DataProvider ${provider::class} produced a ${value::class} ($value) " +
                    "when a ${Int::class} was required. Attempting coercion."
            )

            // A String that is not a valid integer throws NumberFormatException from toInt.
            when (value) {
                is String -> value.toInt()
                is Long -> {
                    // Values at or above Int.MAX_VALUE throw IllegalStateException, which
                    // fetchAllWith turns into a failure result.
                    check(value < Int.MAX_VALUE)
                    value.toInt()
                }
                is Float -> {
                    check(value < Int.MAX_VALUE)
                    value.toInt()
                }
                is Double -> {
                    check(value < Int.MAX_VALUE)
                    value.toInt()
                }
                else -> error(
                    "For $datum, DataProvider ${provider::class} produced a ${value::class} value ($value) " +
                        "when an ${Int::class} was required. Coercion is not possible."
                )
            }
        }
    }

    private fun coerceLong(datum: DataIdentifier<*>, provider: DataProvider, value: Any): Long {
        return if (value is Long) {
            value
        } else {
            Logger.warn(
                "DataProvider ${provider::class} produced a ${value::class} value ($value) " +
                    "when a ${Long::class} was required. Attempting coercion."
            )

            // Float and Double truncate toward zero, so 7.8 gives 7; a non-numeric String throws
            // NumberFormatException.
            when (value) {
                is String -> value.toLong()
                is Int -> value.toLong()
                is Float -> value.toLong()
                is Double -> value.toLong()
                else -> error(
                    "For $datum, DataProvider ${provider::class} produced a ${value::class} value " +
                        "when an ${Long::class} was required. Coercion is not possible."
                )
            }
        }
    }

    private fun coerceBoolean(datum: DataIdentifier<*>, provider: DataProvider, value: Any): Boolean {
        return if (value is Boolean) {
            value
        } else {
            Logger.warn(
                "DataProvider ${provider::class} produced a ${value::class} value ($value) " +
                    "when a ${Boolean::class} was required. Attempting coercion."
            )

            // toBooleanStrict accepts only "true" or "false" exactly; "TRUE" or "1" throws
            // IllegalArgumentException.
            when (value) {
                is String -> value.toBooleanStrict()
                else -> error(
                    "For $datum, DataProvider ${provider::class} produced a ${value::class} value " +
                        "when an ${Boolean::class} was required. Coercion is not possible."
                )
            }
        }
    }

    /**
     * Adds the given [providers] to the application's [DataProvider] collection.
     * @param providers [DataProvider] instances to add to the internal map.
     */
    fun registerProviders(providers: List<DataProvider>) {
        for (provider in providers) {
            val wrapper = ProviderRegistration(provider)
            this.providers.add(wrapper)

            // A later registration for the same identifier overwrites the earlier mapping, though
            // both stay in the providers list.
            for (datumIdentifier in provider.providers) {
                providersByDatum[datumIdentifier] = wrapper
            }
        }
    }

    /**
     * Returns the value for [datumIdentifier] by calling [resolveAll] and extracting the value or throwing the
     * exception for the failed result.
     * @param datumIdentifier [DataIdentifier] to fetch.
     * @param T Type assigned to [datumIdentifier].
     * @return Value corresponding to [datumIdentifier].
     */
    suspend fun <T> resolve(datumIdentifier: DataIdentifier<T>): T {
        // Wraps the single identifier as a one-element list for resolveAll.
        val result = resolveAll(listOf(datumIdentifier)).requireDatum(datumIdentifier)
        return result
    }

    /**
     * Fetches the data for [datumIdentifiers] from the appropriate data providers on the default dispatcher.
     * @param datumIdentifiers [DataIdentifier] values to fetch.
     * @return Map of [DataIdentifier] values associated with the result of fetching its value.
     */
    suspend fun resolveAll(datumIdentifiers: List<DataIdentifier<*>>): DatumResolver {
        // Providers are called on Dispatchers.Default, not the caller's dispatcher.
        return withContext(Dispatchers.Default) {
            // getValue throws NoSuchElementException for an identifier with no registered
            // provider, and this sits outside runCatching, so the whole call fails.
            val parallelEvals = datumIdentifiers.groupBy { datum ->
                // Group all of the datum identifiers we've been asked to resolve by their providers.
                providersByDatum.getValue(datum)
            }.flatMap { (registration, identifiers) ->
                // Pull the provider out and use it to fetch data for all the matching datum identifiers.
                fetchAllWith(identifiers, registration.provider)
            }

            DatumResolver(parallelEvals)
        }
    }
}
