/*
 * Returns the collector's attribute flow, requested with all five arguments null or false.
 */
package app.device

import kotlinx.coroutines.flow.Flow

class RegistrationContinuation(private val service: AttributeCollector)
{
  suspend fun resume(): Flow<WatAttribute> = service.collectAttributeNoCollection(
    null, false, null, null, null
  )
}
