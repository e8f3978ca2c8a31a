package app.device

import com.belnevio.InMobileConfig
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlinx.serialization.KSerializer

/**
 * Exposes InMobileConfigSerializer as a KSerializer for InMobileConfig; the marker constructor
 * ignores its argument and delegates to the private one.
 */
public class InMobileConfigSerializers private constructor() {

    public constructor(marker: DefaultConstructorMarker?) : this()

    val serializer : KSerializer<InMobileConfig>
        get() = InMobileConfigSerializer

}
