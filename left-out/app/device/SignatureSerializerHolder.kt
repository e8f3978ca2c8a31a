package app.device

import kotlinx.serialization.KSerializer

/** Gives access to the generated serializer of [CountryCodeBuilder]. */
object SignatureSerializerHolder {
    /**
     * Typed as KSerializer so callers depend only on that interface.
     */
    fun serializer(): KSerializer<CountryCodeBuilder> = CountryCodeBuilderSerializer
}
