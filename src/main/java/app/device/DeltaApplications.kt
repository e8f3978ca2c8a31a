/*
 * Pairs added and removed categories, both empty by default, serialized by
 * DeltaApplicationsSerializer rather than a generated serializer.
 */
package app.device

import com.belnevio.MalwareCategory
import kotlinx.serialization.Serializable

@Serializable(with = DeltaApplicationsSerializer::class)
data class DeltaApplications(
    val additions: List<MalwareCategory> = emptyList(),
    val deletions: List<MalwareCategory> = emptyList()
)
