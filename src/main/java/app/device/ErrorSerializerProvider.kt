/*
 * Exposes ErrorSerializer; the marker constructor discards its argument and delegates to the
 * private constructor.
 */
package app.device

import kotlin.jvm.internal.DefaultConstructorMarker

class ErrorSerializerProvider private constructor() {

    constructor(marker: DefaultConstructorMarker?) : this()

    fun serializer() = ErrorSerializer
}
