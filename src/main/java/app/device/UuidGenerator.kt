/*
 * Produces a new random UUID string on each call.
 */
package app.device

import java.util.UUID

object UuidGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
