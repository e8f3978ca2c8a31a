package app.device

import kotlin.jvm.internal.DefaultConstructorMarker
import kotlinx.serialization.KSerializer

class ResponseDeltaSerializerHolder private constructor() {

    @Suppress("UNUSED_PARAMETER")
    constructor(marker: DefaultConstructorMarker?) : this()

    private fun execute(i: Int, vararg os: Any?): Any? {
        // Only one remainder yields the serializer; any other op returns null, which the getter's
        // cast rejects.
        if (i % (0x8ee9e25f.toInt() xor DispatchKey.value()) != 1) {
            return null
        }
        return ResponseDeltaSerializer
    }

    @Suppress("UNCHECKED_CAST")
    val serializer: KSerializer<ResponseDelta>
        get() = execute(100747) as KSerializer<ResponseDelta>

    fun dispatch(op: Int, vararg args: Any?): Any? = execute(op, *args)
}
