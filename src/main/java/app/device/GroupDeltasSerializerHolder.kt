/*
 * Exposes GroupDeltasSerializer as the serializer for GroupDeltas values.
 */
package app.device

import kotlinx.serialization.KSerializer

internal object GroupDeltasSerializerHolder {
    fun serializer(): KSerializer<GroupDeltas> = GroupDeltasSerializer
}
