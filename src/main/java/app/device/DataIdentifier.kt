/*
 * Names a data item and carries its KType; toString shows only the quoted name.
 */
package app.device

import kotlin.reflect.KType

public data class DataIdentifier<T>(
    public val name: String,
    @PublishedApi
    internal val type: KType
) {

    public override fun toString(): String = "DataIdentifier(\"$name\")"
}
