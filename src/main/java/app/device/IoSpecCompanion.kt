package app.device

import kotlin.jvm.internal.DefaultConstructorMarker
import kotlinx.serialization.KSerializer

class IoSpecCompanion private constructor() {
    /**
     * The marker parameter only separates this overload; it delegates to the private constructor.
     */
    constructor(marker: DefaultConstructorMarker?) : this()

    /**
     * Every call returns the same shared serializer object.
     */
    fun serializer(): KSerializer<Io> = IoSerializer
}
