/*
 * Supplies AmdApplicationObject's serializer, always returning the same
 * AndroidMessageDigestSerializer object rather than building a new one.
 */
package app.device

import kotlin.jvm.internal.DefaultConstructorMarker
import kotlinx.serialization.KSerializer

class AmdApplicationObjectCompanion private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()

    fun getSerializer(): KSerializer<AmdApplicationObject> {
        return AndroidMessageDigestSerializer
    }
}
