package app.device

import kotlinx.serialization.KSerializer

internal object SerializerHolder14 {
    /**
     * Exposes GroupDeltasSerializer as the serializer for GroupDeltas values.
     */
    fun serializer(): KSerializer<GroupDeltas> = GroupDeltasSerializer
}
